package com.fendefen.sdk.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [CarrierType] as its bare string. Moshi wraps it in nullSafe.
 */
class CarrierTypeJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<CarrierType>() {
    override fun fromJson(reader: JsonReader): CarrierType = CarrierType(reader.nextString())

    override fun toJson(writer: JsonWriter, value: CarrierType?) {
        writer.value(value?.value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(CarrierType)"
}
