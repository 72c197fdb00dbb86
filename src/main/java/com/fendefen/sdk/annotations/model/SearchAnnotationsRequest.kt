/*
 * Bundles a filter with page and limit values for an annotation search.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchAnnotationsRequest(
    val filter: FilterAnnotation,
    val page: Int,
    val limit: Int
)
