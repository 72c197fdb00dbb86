package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [LayoutMode] as its bare string. Moshi wraps it in nullSafe.
 */
class LayoutModeJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<LayoutMode>() {
    override fun fromJson(reader: JsonReader): LayoutMode = LayoutMode(reader.nextString())

    override fun toJson(writer: JsonWriter, value: LayoutMode?) {
        writer.value(value?.value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(LayoutMode)"
}
