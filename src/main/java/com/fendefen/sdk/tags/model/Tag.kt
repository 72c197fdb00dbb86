/*
 * A tag as carried in JSON, with its _id key and its text.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Tag(
    @Json(name = "_id") val id: String,
    val text: String
)
