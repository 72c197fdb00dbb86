/*
 * Dataset subtype that keeps just its type string, ingestion and optional project and mission.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnknownDatasetType(
  val type: String,
  override val ingestion: Ingestion,
  val project: String?,
  val mission: String?,
) : Dataset()
