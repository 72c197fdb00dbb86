/*
 * Describes a project. Its id, name and company id are required, and its map id may be null.
 */
package com.fendefen.sdk.projects.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Project(
  @Json(name = "_id")
  val id: String,
  val name: String,
  @Json(name = "company")
  val companyId: String,
  @Json(name = "map")
  val mapId: String?
)
