/*
 * Moshi locates this adapter by name for InspectionTask.State; StringValueJsonAdapter converts it
 * using its constructor and value getter.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class InspectionTask_StateJsonAdapter(moshi: Moshi) :
    StringValueJsonAdapter<InspectionTask.State>("InspectionTask.State", InspectionTask::State, InspectionTask.State::value)
