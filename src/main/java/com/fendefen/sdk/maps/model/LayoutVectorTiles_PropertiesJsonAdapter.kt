/*
 * Reads and writes LayoutVectorTiles.Properties as a JSON object whose only recognised key is
 * "_style", passing its value to a MapboxStyle adapter from the supplied Moshi. Every other key is
 * skipped on read.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.fendefen.sdk.styles.model.MapboxStyle

internal class LayoutVectorTiles_PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutVectorTiles.Properties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_style")

    private val styleAdapter: JsonAdapter<MapboxStyle?> = moshi.adapter(MapboxStyle::class.java, emptySet(), "style")

    /**
     * The capacity 50 matches the appended text: 21 + 28 + 1 characters.
     */
    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(LayoutVectorTiles.Properties)") }

    override fun fromJson(reader: JsonReader): LayoutVectorTiles.Properties {
        var style: MapboxStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null or missing "_style" leaves style null; a repeated key keeps the last
                    // value read.
                    style = styleAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return LayoutVectorTiles.Properties(
            style = style,
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutVectorTiles.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_style")
        // A null style goes to the nullable adapter, and the writer's serializeNulls setting
        // decides whether "_style" is emitted.
        styleAdapter.toJson(writer, value.style)
        writer.endObject()
    }
}
