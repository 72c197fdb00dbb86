package com.fendefen.sdk.inspection.collectiontasks.model

import com.fendefen.sdk.tasks.model.Task
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for Inspection Collection Task
 *
 * @property id Inspection Collection Task id
 * @property inspectionTaskId Related Inspection Task id
 * @property dataCaptureTask Related Data Capture Task
 * @property dataCaptureTaskNumber Data Capture Task number
 */
@JsonClass(generateAdapter = true)
data class InspectionCollectionTask(
    @Json(name = "_id")
    val id: String,
    @Json(name = "inspection_task")
    val inspectionTaskId: String,
    @Json(name = "data_capture_task")
    val dataCaptureTask: Task,
    @Json(name = "data_capture_task_number")
    val dataCaptureTaskNumber: Long
)
