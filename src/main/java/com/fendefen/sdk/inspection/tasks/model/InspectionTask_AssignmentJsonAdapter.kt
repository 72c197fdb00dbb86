/*
 * Reads and writes InspectionTask.Assignment as a JSON object whose only member, user, holds
 * userId as a string. InspectionTaskJsonAdapter asks Moshi for an Assignment adapter when it
 * handles its assignment member. Unknown members are skipped on read, and a user that is null or
 * missing fails the read.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InspectionTask_AssignmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InspectionTask.Assignment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userId",
        )

    override fun fromJson(reader: JsonReader): InspectionTask.Assignment {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for user throws here at once. An absent user is only caught after
                // endObject.
                0 ->
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after the object is fully consumed, so the reader is left positioned after
        // the closing brace.
        return InspectionTask.Assignment(userId = userId ?: throw Util.missingProperty("userId", "user", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: InspectionTask.Assignment?,
    ) {
        // A null assignment is rejected; the enclosing task's nullable assignment relies on an
        // adapter that handles null before reaching this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InspectionTask.Assignment)"
}
