package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [InspectionTask.RevertState] as its bare string. Moshi wraps it in nullSafe.
 */
class InspectionTask_RevertStateJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<InspectionTask.RevertState>() {
    override fun fromJson(reader: JsonReader): InspectionTask.RevertState = InspectionTask.RevertState(reader.nextString())

    override fun toJson(writer: JsonWriter, value: InspectionTask.RevertState?) {
        writer.value(value?.value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(InspectionTask.RevertState)"
}
