/*
 * Converts LayoutGroup objects to and from JSON objects with the keys _id, name, layers and
 * properties, using one sub-adapter per value type from the supplied Moshi instance. fromJson
 * stores each known key in a local and skips unknown keys. It builds the LayoutGroup only after
 * the closing brace, so a missing required key is reported there rather than during the loop.
 * toJson writes the same four keys in a fixed order.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayoutGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayoutGroup>() {

    /**
     * Order matters here: selectName returns 0 for _id through 3 for properties, and the when
     * branches in fromJson match on those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "layers", "properties")

    /**
     * One String adapter serves both _id and name; the "id" argument only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val layersAdapter: JsonAdapter<List<LayoutItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LayoutItem::class.java),
        emptySet(),
        "layers"
    )

    private val propertiesAdapter: JsonAdapter<LayoutGroup.Properties?> = moshi.adapter(
        LayoutGroup.Properties::class.java,
        emptySet(),
        "properties"
    )

    override fun fromJson(reader: JsonReader): LayoutGroup {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var layers: List<LayoutItem>? = null
        var properties: LayoutGroup.Properties? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once, e.g. "_id": null throws naming
                // property id and JSON key _id; a repeated key simply overwrites the earlier
                // value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> layers = layersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "layers",
                    "layers",
                    reader
                )

                // properties has no null check, so an explicit null and an absent key both leave
                // it null.
                3 -> properties = propertiesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LayoutGroup(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            layers = layers ?: throw Util.missingProperty("layers", "layers", reader),
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("layers")
        layersAdapter.toJson(writer, value.layers)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LayoutGroup)"
    }
}
