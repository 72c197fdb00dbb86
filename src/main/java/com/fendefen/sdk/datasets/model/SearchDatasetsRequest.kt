/*
 * Bundles a dataset filter with page and limit numbers for a search.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchDatasetsRequest(
  val filter: FilterDatasets,
  val page: Int,
  val limit: Int,
)
