/*
 * Reads and writes EntitySource as a JSON object with the keys _id and project, using one string
 * adapter for both values. fromJson fills the two values while scanning the object and builds the
 * result once the object closes. toJson writes them back in the same order.
 */
package com.fendefen.sdk.entitysources.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EntitySourceJsonAdapter(moshi: Moshi) : JsonAdapter<EntitySource>() {
    /**
     * Indexes 0 and 1 here choose the when branches below, so this order must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "project")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): EntitySource {
        var id: String? = null
        var projectId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws immediately, and a repeated key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "_id", reader)

                1 -> projectId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("projectId", "project", reader)
            }
        }
        reader.endObject()
        // An absent key throws missingProperty, but only after the whole object has been read.
        return EntitySource(
            id = id ?: throw missingProperty("id", "_id", reader),
            projectId = projectId ?: throw missingProperty("projectId", "project", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EntitySource?) {
        // A null input throws; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("project")
        stringAdapter.toJson(writer, value.projectId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EntitySource)"
}
