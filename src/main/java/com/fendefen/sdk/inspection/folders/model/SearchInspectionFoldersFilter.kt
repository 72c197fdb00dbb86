/*
 * Search filter with two optional equality conditions keyed by dotted JSON paths; each defaults to
 * null when unset.
 */
package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.fendefen.sdk.filter.FilterEqual

@JsonClass(generateAdapter = true)
data class SearchInspectionFoldersFilter(
    @Json(name = "inspection_tasks.collection_tasks.pic")
    val inspectionTasksCollectionTasksPilotId: FilterEqual? = null,
    @Json(name = "inspection_tasks.state")
    val inspectionTasksState: FilterEqual? = null,
)
