/*
 * Moshi locates this adapter by name for InspectionTask.RevertState; StringValueJsonAdapter
 * converts it using its constructor and value property.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class InspectionTask_RevertStateJsonAdapter(moshi: Moshi) :
    StringValueJsonAdapter<InspectionTask.RevertState>("InspectionTask.RevertState", InspectionTask::RevertState, InspectionTask.RevertState::value)
