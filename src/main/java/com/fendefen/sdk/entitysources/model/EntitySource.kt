/*
 * Holds an entity source's id and project id, mapped from the JSON keys _id and project.
 */
package com.fendefen.sdk.entitysources.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntitySource(
    @Json(name = "_id") val id: String,
    @Json(name = "project") val projectId: String
)
