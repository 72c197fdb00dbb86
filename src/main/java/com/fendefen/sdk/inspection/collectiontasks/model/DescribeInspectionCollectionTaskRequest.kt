/*
 * Request model carrying a single string, which is sent and read under the JSON key
 * "collection_task".
 */
package com.fendefen.sdk.inspection.collectiontasks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeInspectionCollectionTaskRequest(
    @Json(name = "collection_task")
    val collectionTask: String
)
