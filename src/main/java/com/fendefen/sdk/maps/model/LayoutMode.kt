package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonClass

/**
 * Open-ended layout mode string of a layout request: any value is kept as-is.
 */
@JsonClass(generateAdapter = true)
data class LayoutMode(val value: String)
