/*
 * Dataset subtype carrying an id read from "_id", a name, categories that default to an empty
 * list, an optional geometry and its components.
 */
package com.fendefen.sdk.datasets.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VectorDataset(
  val type: String,
  override val ingestion: Ingestion,
  val project: String?,
  val mission: String?,
  @Json(name = "_id") val id: String,
  val name: String,
  val categories: List<DatasetCategory> = emptyList(),
  val geometry: Geometry?,
  val components: List<VectorDatasetComponent>,
) : Dataset()
