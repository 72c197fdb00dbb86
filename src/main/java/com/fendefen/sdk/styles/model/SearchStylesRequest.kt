/*
 * Search request combining a style filter with required limit and page values.
 */
package com.fendefen.sdk.styles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchStylesRequest(
    val filter: FilterStyles,
    val limit: Int,
    val page: Int
)
