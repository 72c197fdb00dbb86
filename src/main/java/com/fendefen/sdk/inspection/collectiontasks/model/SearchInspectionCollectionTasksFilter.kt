/*
 * Search filter holding one FilterIn under the JSON key "inspection_task", which may be null.
 */
package com.fendefen.sdk.inspection.collectiontasks.model

import com.fendefen.sdk.filter.FilterIn
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchInspectionCollectionTasksFilter(
    @Json(name = "inspection_task")
    val inspectionTask: FilterIn?
)
