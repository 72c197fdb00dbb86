/*
 * Models a flight by its identifier, mapped to JSON key "_id".
 */
package com.fendefen.sdk.missions.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flight(
    @Json(name = "_id") val id: String
)
