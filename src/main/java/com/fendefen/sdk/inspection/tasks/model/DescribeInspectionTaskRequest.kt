/*
 * Holds the one value, inspection_task in JSON, that a request to describe a single inspection
 * task sends.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescribeInspectionTaskRequest(
    @Json(name = "inspection_task") val inspectionTask: String,
)
