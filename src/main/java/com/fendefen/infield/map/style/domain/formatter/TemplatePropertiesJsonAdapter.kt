/*
 * Converts TemplateProperties to and from a JSON object whose paint and layout values are
 * string-keyed maps. fromJson collects the two fields while it scans the object and builds the
 * result only after endObject. toJson writes paint first, then layout.
 */
package com.fendefen.infield.map.style.domain.formatter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * paint and layout are both required and non-null. Unknown keys are skipped.
 */
class TemplatePropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateProperties>() {
    /**
     * For these options selectName returns 0 for paint, 1 for layout and -1 for any other name;
     * the when in fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paint", "layout")

    /**
     * One map adapter serves paint and layout.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(), "paint"
    )

    override fun fromJson(reader: JsonReader): TemplateProperties {
        var paint: Map<String, Any?>? = null
        var layout: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a missing key throws only after the
                // whole object has been read.
                0 -> paint = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paint", "paint", reader)
                1 -> layout = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A field that never appeared is still null at this point; for {"paint":{}},
        // missingProperty throws for layout.
        reader.endObject()
        return TemplateProperties(
            paint = paint ?: throw Util.missingProperty("paint", "paint", reader),
            layout = layout ?: throw Util.missingProperty("layout", "layout", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paint")
        mapAdapter.toJson(writer, value.paint)
        writer.name("layout")
        mapAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TemplateProperties)"
}
