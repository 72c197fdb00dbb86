/*
 * Holds one pilot's identifier, which is stored under the JSON key "_id".
 */
package com.fendefen.sdk.pilots.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pilot(
  @Json(name = "_id")
  val id: String
)
