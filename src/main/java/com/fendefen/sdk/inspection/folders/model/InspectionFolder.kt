package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a folder, mainly folders contain inspection tasks
 *
 * @property[id] folder identifier
 * @property[name] folder name
 * @property[inspectionTasks] related [InspectionTask] identifier(s) included in this folder.
 * @property[properties] Map of [InspectionFolderProperty] associated to this folder.
 */
@JsonClass(generateAdapter = true)
data class InspectionFolder(
  @Json(name = "_id")
  val id: String,
  val name: String,
  @Json(name = "inspection_tasks")
  val inspectionTasks: List<String>,
  val properties: Map<String, InspectionFolderProperty> = emptyMap()
)
