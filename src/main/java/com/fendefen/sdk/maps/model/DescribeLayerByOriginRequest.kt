/*
 * Request body whose two optional strings both default to null.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescribeLayerByOriginRequest(
    val collection: String? = null,
    val annotation: String? = null
)
