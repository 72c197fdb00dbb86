/*
 * Pairs two optional FilterEqual values, stored under the JSON keys "_id" and "company". Either
 * value may be null.
 */
package com.fendefen.sdk.projects.model

import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterProjects(
  @Json(name = "_id") val id: FilterEqual?,
  @Json(name = "company") val companyId: FilterEqual?
) {
  companion object
}
