/*
 * Describes a collection by its id and project id, with an optional schema held as a Gson
 * JsonObject.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.JsonObject

@JsonClass(generateAdapter = true)
data class CollectionDescription(@Json(name = "_id") val id: String,
                            @Json(name = "project") val projectId: String,
                            val schema: JsonObject?)
