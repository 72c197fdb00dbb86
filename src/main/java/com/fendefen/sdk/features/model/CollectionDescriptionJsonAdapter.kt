/*
 * Converts CollectionDescription to and from a JSON object with the keys _id, project and schema.
 * The id and project strings share one adapter. The schema goes through an adapter that Moshi
 * supplies for Gson's JsonObject, looked up when this adapter is built. Reading requires _id and
 * project but leaves schema null when it is absent. Writing emits all three keys in that order.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.google.gson.JsonObject

class CollectionDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionDescription>() {
    /**
     * The index of each name here selects the matching when branch below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "project", "schema")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Its result is stored without a null check, so a null read from this adapter leaves schema
     * null rather than throwing.
     */
    private val schemaAdapter: JsonAdapter<JsonObject?> =
        moshi.adapter(JsonObject::class.java, emptySet(), "schema")

    override fun fromJson(reader: JsonReader): CollectionDescription {
        var id: String? = null
        var projectId: String? = null
        var schema: JsonObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for _id or project throws at once.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "_id", reader)

                1 -> projectId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("projectId", "project", reader)

                2 -> schema = schemaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing _id or project throws missingProperty after the object closes.
        return CollectionDescription(
            id = id ?: throw missingProperty("id", "_id", reader),
            projectId = projectId ?: throw missingProperty("projectId", "project", reader),
            schema = schema
        )
    }

    override fun toJson(writer: JsonWriter, value: CollectionDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("project")
        stringAdapter.toJson(writer, value.projectId)
        writer.name("schema")
        // A null schema is written as JSON null, which Moshi drops together with its name unless
        // the writer serializes nulls.
        schemaAdapter.toJson(writer, value.schema)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CollectionDescription)"
}
