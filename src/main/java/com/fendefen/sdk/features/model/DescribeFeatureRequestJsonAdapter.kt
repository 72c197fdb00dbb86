/*
 * Converts a DescribeFeatureRequest to and from a JSON object with one key, "feature", which maps
 * to the featureId property. Reading scans the object's keys and keeps the last "feature" string.
 * A null or absent "feature" is rejected. Writing emits only that single key.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DescribeFeatureRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DescribeFeatureRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("feature")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feature")

    override fun fromJson(reader: JsonReader): DescribeFeatureRequest {
        var feature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "feature" and -1 for any other key. A -1 key has its name
            // and value skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                0 -> feature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feature", "feature", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescribeFeatureRequest(
            featureId = feature ?: throw Util.missingProperty("feature", "feature", reader)
        )
    }

    /**
     * A null value is refused here; wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: DescribeFeatureRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feature")
        stringAdapter.toJson(writer, value.featureId)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(DescribeFeatureRequest)") }
}
