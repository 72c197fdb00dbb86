package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [InspectionTask.State] as its bare string. Moshi wraps it in nullSafe.
 */
class InspectionTask_StateJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<InspectionTask.State>() {
    override fun fromJson(reader: JsonReader): InspectionTask.State = InspectionTask.State(reader.nextString())

    override fun toJson(writer: JsonWriter, value: InspectionTask.State?) {
        writer.value(value?.value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(InspectionTask.State)"
}
