/*
 * Converts LayoutRequest to and from a JSON object whose keys project, mission and mode are all
 * required. fromJson collects each recognised key into a nullable local and skips unknown keys.
 * After endObject it builds the request, throwing if any key never appeared. toJson writes the
 * three keys in that order. The two strings share one adapter, while mode goes through the adapter
 * the Moshi instance supplies for LayoutMode.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutRequest>() {

    /**
     * Positions 0 to 2 in this list are the branch numbers that fromJson matches.
     */
    private val options = JsonReader.Options.of("project", "mission", "mode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "project")
    private val modeAdapter: JsonAdapter<LayoutMode> = moshi.adapter(LayoutMode::class.java, emptySet(), "mode")

    override fun fromJson(reader: JsonReader): LayoutRequest {
        reader.beginObject()

        var project: String? = null
        var mission: String? = null
        var mode: LayoutMode? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> project = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("project", "project", reader)
                1 -> mission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mission", "mission", reader)
                // A null mode fails here at once, while an absent mode key fails only after the
                // loop through missingProperty.
                2 -> mode = modeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Missing keys are checked in this order, so an object lacking both mission and mode
        // reports mission.
        return LayoutRequest(
            project = project ?: throw Util.missingProperty("project", "project", reader),
            mission = mission ?: throw Util.missingProperty("mission", "mission", reader),
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project")
        stringAdapter.toJson(writer, value.project)
        writer.name("mission")
        stringAdapter.toJson(writer, value.mission)
        writer.name("mode")
        modeAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LayoutRequest)"
}
