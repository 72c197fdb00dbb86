/*
 * Maps Task.Location to a JSON object holding one required key, task_area, whose value is a
 * GeoJSON FeatureCollection handled by an adapter obtained from Moshi. Other keys are skipped on
 * read, and a missing or null task_area stops parsing with an exception.
 */
package com.fendefen.sdk.tasks.model

import com.mapbox.geojson.FeatureCollection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Task_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Task.Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("task_area")
    /**
     * Obtained at construction, so the Moshi instance must be able to supply a FeatureCollection
     * adapter before this adapter can be created.
     */
    private val taskAreaAdapter: JsonAdapter<FeatureCollection> =
        moshi.adapter(FeatureCollection::class.java, emptySet(), "taskArea")

    override fun fromJson(reader: JsonReader): Task.Location {
        var taskArea: FeatureCollection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately; an absent key throws missingProperty only
                // after endObject.
                0 -> taskArea = taskAreaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("taskArea", "task_area", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Task.Location(
            taskArea = taskArea ?: throw Util.missingProperty("taskArea", "task_area", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Task.Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("task_area")
        taskAreaAdapter.toJson(writer, value.taskArea)
        writer.endObject()
    }

    /**
     * 35 equals 21 prefix characters plus 13 for Task.Location plus the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Task.Location").append(')')
    }
}
