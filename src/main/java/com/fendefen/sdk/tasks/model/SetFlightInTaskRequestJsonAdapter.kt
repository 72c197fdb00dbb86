/*
 * Converts SetFlightInTaskRequest to and from a JSON object with keys available, survey, flight
 * and task. fromJson walks the object once, matching each key against options by index and reading
 * it through one of two shared child adapters, then builds the request only after endObject.
 * toJson writes the same four keys in a fixed order. All four fields are required, so an absent
 * key and an explicit null both fail, each with a different exception.
 */
package com.fendefen.sdk.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetFlightInTaskRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetFlightInTaskRequest>() {
    /**
     * Order matters: selectName returns the index of the matched key in this list, which the when
     * branches in fromJson rely on, and returns -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("available", "survey", "flight", "task")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "available")
    /**
     * One string adapter serves surveyId, flightId and taskId, since all three are non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "surveyId")

    override fun fromJson(reader: JsonReader): SetFlightInTaskRequest {
        var available: Boolean? = null
        var surveyId: String? = null
        var flightId: String? = null
        var taskId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null throws here via unexpectedNull; a key that never
                // appears is caught after the loop by missingProperty.
                0 -> available = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("available", "available", reader)
                1 -> surveyId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("surveyId", "survey", reader)
                2 -> flightId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightId", "flight", reader)
                3 -> taskId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("taskId", "task", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetFlightInTaskRequest(
            available = available ?: throw Util.missingProperty("available", "available", reader),
            surveyId = surveyId ?: throw Util.missingProperty("surveyId", "survey", reader),
            flightId = flightId ?: throw Util.missingProperty("flightId", "flight", reader),
            taskId = taskId ?: throw Util.missingProperty("taskId", "task", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetFlightInTaskRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value.available)
        writer.name("survey")
        stringAdapter.toJson(writer, value.surveyId)
        writer.name("flight")
        stringAdapter.toJson(writer, value.flightId)
        writer.name("task")
        stringAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SetFlightInTaskRequest").append(')')
    }
}
