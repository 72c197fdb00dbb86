/*
 * Carries the list of task strings, inspection_tasks in JSON, that a request to describe several
 * inspection tasks sends.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeInspectionTasksRequest(
    @Json(name = "inspection_tasks") val inspectionTasks: List<String>,
)
