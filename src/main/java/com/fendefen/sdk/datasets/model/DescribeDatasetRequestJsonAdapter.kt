/*
 * Maps DescribeDatasetRequest's id property to and from the JSON key dataset. fromJson scans the
 * object, keeps the string under dataset and skips every other key. It throws if that key is
 * absent or null. toJson writes the single pair back, so {"dataset": "x"} and an id of "x"
 * round-trip.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DescribeDatasetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DescribeDatasetRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("dataset")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dataset")

    override fun fromJson(reader: JsonReader): DescribeDatasetRequest {
        var dataset: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last value wins, since each occurrence overwrites
                // dataset.
                0 -> dataset = stringAdapter.fromJson(reader) ?: run {
                    throw Util.unexpectedNull("dataset", "dataset", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The JSON key dataset is bound to the Kotlin property id, so a payload using id as its
        // key fails here as missing.
        return DescribeDatasetRequest(
            id = dataset ?: throw Util.missingProperty("dataset", "dataset", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DescribeDatasetRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataset")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DescribeDatasetRequest)"
}
