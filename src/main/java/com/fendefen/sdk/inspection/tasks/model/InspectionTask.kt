package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An inspection task: its state, folder, collection tasks and points, and assignee.
 */
@JsonClass(generateAdapter = true)
data class InspectionTask(
    @Json(name = "_id") val id: String,
    val name: String,
    val state: State,
    @Json(name = "revert_state") val revertState: RevertState?,
    @Json(name = "company") val companyId: String,
    @Json(name = "project") val projectId: String?,
    @Json(name = "inspection_folder") val inspectionFolderId: String,
    @Json(name = "collection_tasks") val collectionTaskIds: List<String> = emptyList(),
    val deadline: String?,
    @Json(name = "creation_date") val creationDate: String,
    val assignment: Assignment?,
    @Json(name = "collection_points") val collectionPointIds: List<String> = emptyList(),
) {
    @JsonClass(generateAdapter = true)
    data class Assignment(@Json(name = "user") val userId: String)

    /** Open-ended state string: any value read from JSON is kept as-is. */
    @JsonClass(generateAdapter = true)
    data class State(val value: String)

    /** The state a task goes back to, kept as the raw string like [State]. */
    @JsonClass(generateAdapter = true)
    data class RevertState(val value: String)
}
