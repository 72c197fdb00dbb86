/*
 * Request model carrying a list of strings, which is sent and read under the JSON key
 * "collection_tasks".
 */
package com.fendefen.sdk.inspection.collectiontasks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeInspectionCollectionTasksRequest(
    @Json(name = "collection_tasks")
    val collectionTasks: List<String>
)
