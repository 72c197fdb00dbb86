/*
 * Request body for creating a tag, pairing a project id and tag text with its target.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateTagRequest(
    @Json(name = "project_id") val projectId: String,
    @Json(name = "text") val name: String,
    val target: TagTarget
)
