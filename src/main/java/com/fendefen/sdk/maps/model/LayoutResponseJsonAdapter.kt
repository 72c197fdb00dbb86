/*
 * Converts LayoutResponse to and from JSON with a required sections array and an optional
 * base_section object. Elements of sections are handled by the Moshi instance's adapter for
 * LayoutItem, and base_section by its adapter for LayoutGroup. This class itself only routes keys
 * and checks that sections is present.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutResponse>() {

    private val options = JsonReader.Options.of("sections", "base_section")
    private val sectionsAdapter: JsonAdapter<List<LayoutItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LayoutItem::class.java),
        emptySet(),
        "sections"
    )
    /**
     * Typed as nullable, so a JSON null or an absent base_section leaves baseSection null instead
     * of failing.
     */
    private val baseSectionAdapter: JsonAdapter<LayoutGroup?> =
        moshi.adapter(LayoutGroup::class.java, emptySet(), "baseSection")

    override fun fromJson(reader: JsonReader): LayoutResponse {
        reader.beginObject()

        var sections: List<LayoutItem>? = null
        var baseSection: LayoutGroup? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a null value or a
                // missing key fails.
                0 -> sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "sections", reader)
                1 -> baseSection = baseSectionAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return LayoutResponse(
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
            baseSection = baseSection
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("base_section")
        // Keys are written in the same order in which options lists them.
        baseSectionAdapter.toJson(writer, value.baseSection)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LayoutResponse)"
}
