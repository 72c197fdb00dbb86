package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [DatasetStatus] as its bare string. Moshi wraps it in nullSafe.
 */
class DatasetStatusJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<DatasetStatus>() {
    override fun fromJson(reader: JsonReader): DatasetStatus = DatasetStatus(reader.nextString())

    override fun toJson(writer: JsonWriter, value: DatasetStatus?) {
        writer.value(value?.value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(DatasetStatus)"
}
