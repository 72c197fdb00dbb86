/*
 * Request body that sets a collection's schema, given as a Gson JsonObject.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.google.gson.JsonObject

@JsonClass(generateAdapter = true)
class SetCollectionSchemaRequest(
    @Json(name = "collection") val collectionId: String,
    val schema: JsonObject
)
