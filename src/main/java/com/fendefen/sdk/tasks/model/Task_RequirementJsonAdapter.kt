/*
 * Maps Task.Requirement to a JSON object with a single optional carrier_type key. No field is
 * required, so a missing key, a null value or an empty object all yield a Requirement whose
 * carrierType is null.
 */
package com.fendefen.sdk.tasks.model


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Task_RequirementJsonAdapter(moshi: Moshi) : JsonAdapter<Task.Requirement>() {
    private val options = JsonReader.Options.of("carrier_type")
    /**
     * Declared nullable, so a JSON null under carrier_type is accepted as is.
     */
    private val carrierTypeAdapter: JsonAdapter<CarrierType?> =
        moshi.adapter(CarrierType::class.java, emptySet(), "carrierType")

    override fun fromJson(reader: JsonReader): Task.Requirement {
        var carrierType: CarrierType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> carrierType = carrierTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Task.Requirement(
            carrierType = carrierType
        )
    }

    override fun toJson(writer: JsonWriter, value: Task.Requirement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carrier_type")
        // A null carrierType is still passed through; the writer's null handling decides whether
        // the key appears.
        carrierTypeAdapter.toJson(writer, value.carrierType)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the resulting string: 21 for the prefix, 16 for Task.Requirement,
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Task.Requirement").append(')')
    }
}
