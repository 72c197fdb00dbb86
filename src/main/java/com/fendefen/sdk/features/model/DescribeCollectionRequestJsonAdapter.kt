/*
 * Converts DescribeCollectionRequest to and from a JSON object with the keys collection and
 * show_features. A string adapter and a primitive boolean adapter are fetched from Moshi once at
 * construction. Both keys are required when reading. toJson writes collection, then show_features
 * as JSON true or false.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DescribeCollectionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DescribeCollectionRequest>() {
    /**
     * Index 0 is collection and index 1 is show_features, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection", "show_features")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "collection")

    /**
     * Moshi's standard primitive boolean adapter reads with nextBoolean, which itself rejects a
     * JSON null, so a null show_features fails inside the read before the elvis check runs.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showFeatures")

    override fun fromJson(reader: JsonReader): DescribeCollectionRequest {
        var collection: String? = null
        var showFeatures: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> collection = stringAdapter.fromJson(reader) ?: throw unexpectedNull("collection", "collection", reader)
                1 -> showFeatures = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("showFeatures", "show_features", reader)
            }
        }
        reader.endObject()
        // A missing key throws missingProperty; false is a valid value, since only absence is
        // checked.
        return DescribeCollectionRequest(collection = collection ?: throw missingProperty("collection", "collection", reader), showFeatures = showFeatures ?: throw missingProperty("showFeatures", "show_features", reader))
    }

    override fun toJson(writer: JsonWriter, value: DescribeCollectionRequest?) {
        if (value == null) {
            // A null input throws; wrap the adapter with nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collection")
        stringAdapter.toJson(writer, value.collection)
        writer.name("show_features")
        booleanAdapter.toJson(writer, value.showFeatures)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DescribeCollectionRequest)"
}
