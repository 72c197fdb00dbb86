/*
 * Converts UnknownHistogramType to and from JSON and keeps only its type string. fromJson reads
 * the object through to its end, so any extra keys are consumed and lost. toJson writes back an
 * object with only type, so a round trip drops them.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * type is required and non-null; every other key is skipped.
 */
class UnknownHistogramTypeJsonAdapter(moshi: Moshi) : JsonAdapter<UnknownHistogramType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): UnknownHistogramType {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "type": null throws here, before the rest of the object is read. A
                // later duplicate key replaces an earlier value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"other":1} ends here with type still null and throws the missing-property error.
        return UnknownHistogramType(type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value: UnknownHistogramType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnknownHistogramType)"
}
