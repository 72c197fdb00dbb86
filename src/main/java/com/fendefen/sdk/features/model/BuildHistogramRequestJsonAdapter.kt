/*
 * Maps BuildHistogramRequest to and from a JSON object with the string keys attribute and
 * collection, where collection carries collectionId. A single string adapter from Moshi handles
 * both values in both directions. fromJson scans the object and builds the request after it
 * closes. toJson writes attribute, then collection.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BuildHistogramRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BuildHistogramRequest>() {
    /**
     * selectName returns 0 for attribute and 1 for collection, and the when branches rely on that.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("attribute", "collection")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attribute")

    override fun fromJson(reader: JsonReader): BuildHistogramRequest {
        var attribute: String? = null
        var collection: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws at once, and a repeated key keeps the last value read.
                0 -> attribute = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("attribute", "attribute", reader)

                1 -> collection = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("collection", "collection", reader)
            }
        }
        reader.endObject()
        // A missing key throws missingProperty; an empty string passes, since only presence is
        // checked.
        return BuildHistogramRequest(
            attribute = attribute ?: throw missingProperty("attribute", "attribute", reader),
            collectionId = collection ?: throw missingProperty("collection", "collection", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BuildHistogramRequest?) {
        // A null input throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attribute")
        stringAdapter.toJson(writer, value.attribute)
        writer.name("collection")
        stringAdapter.toJson(writer, value.collectionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuildHistogramRequest)"
}
