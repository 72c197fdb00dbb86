/*
 * Bundles a project filter with limit and page numbers. If fields is omitted, it defaults to
 * Fields.include.
 */
package com.fendefen.sdk.projects.model

import com.fendefen.sdk.common.Fields
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchProjectsRequest(
  val filter: FilterProjects,
  val limit: Int,
  val page: Int,
  val fields: Fields? = Fields.include
)
