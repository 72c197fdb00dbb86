/*
 * Reads and writes LayoutGroup.Properties as a JSON object whose only key is an optional
 * is_section flag; any other key is skipped on read, and only is_section is written.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LayoutGroup_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayoutGroup.Properties>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_section")

    /**
     * The boxed Boolean type lets this adapter yield null, so is_section may be null or absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSection"
    )
    override fun fromJson(reader: JsonReader): LayoutGroup.Properties {
        reader.beginObject()
        var isSection: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There are no required keys, so an empty object {} gives Properties(isSection =
                // null) instead of an error.
                0 -> isSection = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader is left past the closing brace for the
        // enclosing adapter, such as LayoutGroup's properties reader.
        reader.endObject()
        return LayoutGroup.Properties(
            isSection = isSection
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutGroup.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_section")
        booleanAdapter.toJson(writer, value.isSection)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LayoutGroup.Properties)"
    }
}
