/*
 * Reads and writes NumericHistogramData as an object with required float keys "min" and "max".
 * Both keys share one primitive float adapter. Unknown keys are skipped, and a null or missing
 * bound fails the read.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NumericHistogramDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<NumericHistogramData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")
    /**
     * Though labelled "min", this adapter also reads and writes "max".
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "min")

    /**
     * Neither reading nor writing compares min with max, so an inverted range passes through
     * unchanged.
     */
    override fun fromJson(reader: JsonReader): NumericHistogramData {
        var min: Float? = null
        var max: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("min", "min", reader)
                1 -> max = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("max", "max", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These arguments are positional, unlike the named ones in the other adapters, so their
        // order must follow NumericHistogramData's parameter order.
        return NumericHistogramData(
            min ?: throw Util.missingProperty("min", "min", reader),
            max ?: throw Util.missingProperty("max", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NumericHistogramData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        floatAdapter.toJson(writer, value.min)
        writer.name("max")
        floatAdapter.toJson(writer, value.max)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(NumericHistogramData)") }
}
