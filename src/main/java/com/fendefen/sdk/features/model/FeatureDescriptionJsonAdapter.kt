/*
 * Reads and writes FeatureDescription, where "_id" and "geometry" are required and "properties"
 * and "attachments" may be absent. An absent one takes the class's empty default. While reading, a
 * bit mask records which of the two optional keys appeared. If both did, the plain constructor is
 * called; otherwise the Kotlin defaults constructor is found by reflection, cached, and given the
 * mask so it fills the gaps. Writing always emits all four keys.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.mapbox.geojson.Geometry

import java.lang.reflect.Constructor

class FeatureDescriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureDescription>() {

    private val options: JsonReader.Options = JsonReader.Options.of("_id", "geometry", "properties", "attachments")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter(Geometry::class.java, emptySet(), "geometry")
    private val propertiesAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties"
    )
    private val attachmentsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "attachments"
    )

    @Volatile
    private var constructorRef: Constructor<FeatureDescription>? = null

    override fun fromJson(reader: JsonReader): FeatureDescription {
        var id: String? = null
        var geometry: Geometry? = null
        var properties: Map<String, Any?>? = null
        var attachments: List<String>? = null
        reader.beginObject()
        // The mask starts with every bit set, and a set bit tells the defaults constructor to use
        // that parameter's default. Bit value 4 is the third parameter (properties) and 8 is the
        // fourth (attachments).
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> geometry = geometryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("geometry", "geometry", reader)
                2 -> {
                    // An explicit JSON null here is an error, not a request for the default; only
                    // an absent key falls back to emptyMap().
                    properties = propertiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("properties", "properties", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    attachments = attachmentsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 means both defaulted parameters (properties, attachments) were read
        if (mask == -13) {
            @Suppress("UNCHECKED_CAST")
            return FeatureDescription(
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
                properties = properties as Map<String, Any?>,
                attachments = attachments as List<String>
            )
        } else {
            // Use the synthetic defaults constructor so missing values get their defaults
            val localConstructor = constructorRef
                ?: FeatureDescription::class.java.getDeclaredConstructor(
                    String::class.java, Geometry::class.java,
                    Map::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Example: if only "properties" is present, the mask is -1 and not 4, which is -5. Bit
            // 8 is still set, so attachments becomes emptyList() and the null passed for it is
            // ignored. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "_id", reader),
                geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
                properties, attachments, mask, null
            )
        }
    }

    /**
     * Default-valued fields are written too, so an empty map or list appears as {} or [].
     */
    override fun toJson(writer: JsonWriter, value: FeatureDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(FeatureDescription)") }
}
