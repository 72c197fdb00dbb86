/*
 * Reads and writes Task as a JSON object keyed _id, name, pic, status, location and requirement.
 * fromJson stores each value in a local as its key appears, in any order, and constructs Task once
 * the object ends. id, name and status are required, while pilotId, location and requirement stay
 * null when absent or null. Nested location and requirement objects go to adapters fetched from
 * the Moshi instance, and toJson emits all six keys in a fixed order.
 */
package com.fendefen.sdk.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskJsonAdapter(moshi: Moshi) : JsonAdapter<Task>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "name", "pic", "status", "location", "requirement")
    /**
     * Non-null string adapter shared by id and name.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Nullable counterpart used only for pilotId, so a JSON null under pic is kept rather than
     * rejected.
     */
    private val pilotIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pilotId")
    private val statusAdapter: JsonAdapter<Task.Status> =
        moshi.adapter(Task.Status::class.java, emptySet(), "status")
    private val locationAdapter: JsonAdapter<Task.Location?> =
        moshi.adapter(Task.Location::class.java, emptySet(), "location")
    private val requirementAdapter: JsonAdapter<Task.Requirement?> =
        moshi.adapter(Task.Requirement::class.java, emptySet(), "requirement")

    override fun fromJson(reader: JsonReader): Task {
        var id: String? = null
        var taskName: String? = null
        var pilotId: String? = null
        var status: Task.Status? = null
        var location: Task.Location? = null
        var requirement: Task.Requirement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "_id", reader
                )
                // name is read with the same non-null string adapter as id, so a null name throws
                // just as a null _id does.
                1 -> taskName = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                // No null check: both an explicit null and a missing pic leave pilotId null.
                2 -> pilotId = pilotIdAdapter.fromJson(reader)
                3 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )
                4 -> location = locationAdapter.fromJson(reader)
                5 -> requirement = requirementAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Task(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            name = taskName ?: throw Util.missingProperty("name", "name", reader),
            pilotId = pilotId,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            location = location,
            requirement = requirement,
        )
    }

    override fun toJson(writer: JsonWriter, value: Task?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        idAdapter.toJson(writer, value.name)
        // pilotId is written even when null; whether it appears as JSON null or is dropped depends
        // on the writer's serializeNulls setting.
        writer.name("pic")
        pilotIdAdapter.toJson(writer, value.pilotId)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("requirement")
        requirementAdapter.toJson(writer, value.requirement)
        writer.endObject()
    }

    /**
     * 26 is the exact length of GeneratedJsonAdapter(Task).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Task").append(')')
    }
}
