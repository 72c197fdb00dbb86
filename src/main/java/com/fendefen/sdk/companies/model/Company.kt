/*
 * Describes a company read from JSON: its id, its name and an optional root company id.
 */
package com.fendefen.sdk.companies.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Company(
  @Json(name = "_id")
  val id: String,
  val name: String,
  @Json(name = "root_company")
  val rootCompanyId: String?
)
