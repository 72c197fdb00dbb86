/*
 * Reads and writes FilterMissions as a JSON object with a single "project" key, delegating its
 * value to a FilterEqual adapter from the given Moshi. Unknown keys are skipped on read.
 */
package com.fendefen.sdk.missions.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.fendefen.sdk.filter.FilterEqual

internal class FilterMissionsJsonAdapter(moshi: Moshi) : JsonAdapter<com.fendefen.sdk.missions.model.FilterMissions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("project")

    private val projectAdapter: JsonAdapter<FilterEqual?> = moshi.adapter(
        FilterEqual::class.java,
        emptySet(), "project"
    )

    /**
     * 36 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(FilterMissions)") }

    override fun fromJson(reader: JsonReader): com.fendefen.sdk.missions.model.FilterMissions {
        var project: FilterEqual? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A missing key or a JSON null both give a null project; duplicate keys keep
                    // the last value.
                    project = projectAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return com.fendefen.sdk.missions.model.FilterMissions(
            project = project,
        )
    }

    override fun toJson(writer: JsonWriter, value: com.fendefen.sdk.missions.model.FilterMissions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project")
        // A null project is passed on to the adapter, and the writer's serializeNulls setting
        // decides whether "project" appears.
        projectAdapter.toJson(writer, value.project)
        writer.endObject()
    }
}
