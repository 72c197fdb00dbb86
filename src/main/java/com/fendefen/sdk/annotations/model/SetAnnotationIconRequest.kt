package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

/**
 * Both strings are required, and the icon value is passed through unchecked.
 */
@JsonClass(generateAdapter = true)
class SetAnnotationIconRequest(
    val annotation: String,
    val icon: String
)
