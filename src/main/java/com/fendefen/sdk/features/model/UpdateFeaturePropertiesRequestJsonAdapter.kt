/*
 * Converts UpdateFeaturePropertiesRequest to and from JSON with required "feature" and
 * "properties" keys. The class declares properties first, but options, reading and writing all put
 * "feature" first. Named constructor arguments keep that difference in order harmless.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateFeaturePropertiesRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateFeaturePropertiesRequest>() {

    /**
     * Indices returned by selectName follow this list: 0 for "feature" and 1 for "properties".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feature", "properties")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feature")
    /**
     * A JSON null for the whole map fails the read, while an empty object gives an empty map.
     */
    private val propertiesAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties"
    )

    override fun fromJson(reader: JsonReader): UpdateFeaturePropertiesRequest {
        reader.beginObject()
        var feature: String? = null
        var properties: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature", "feature", reader)
                1 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject must come after the loop so the reader has moved past the closing brace before
        // the result is built.
        reader.endObject()
        return UpdateFeaturePropertiesRequest(
            featureId = feature ?: throw Util.missingProperty("feature", "feature", reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    /**
     * Writes "feature" before "properties"; a null request throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UpdateFeaturePropertiesRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("feature")
        stringAdapter.toJson(writer, value.featureId)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(UpdateFeaturePropertiesRequest)") }
}
