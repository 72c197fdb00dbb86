/*
 * Converts NumericHistogram to and from a two-key JSON object. fromJson collects type and data
 * into local nullables in whatever order the keys arrive. It hands the values to a String adapter
 * and a NumericHistogramData adapter, both built once per adapter instance, and checks both after
 * the object closes. toJson always writes type first, then data.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * type and data are both required and non-null. Unknown keys are skipped.
 */
class NumericHistogramJsonAdapter(moshi: Moshi) : JsonAdapter<NumericHistogram>() {
    /**
     * The index order matters: selectName returns 0 for "type" and 1 for "data", which matches the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<NumericHistogramData> =
        moshi.adapter(NumericHistogramData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): NumericHistogram {
        var type: String? = null
        var data: NumericHistogramData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type is checked before data, so {} reports type as missing even though both are absent.
        return NumericHistogram(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NumericHistogram?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NumericHistogram)"
}
