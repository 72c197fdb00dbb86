/*
 * Reads and writes SetCollectionSchemaRequest as an object with required "collection" and "schema"
 * keys. The schema is a Gson JsonObject and is handed to whatever adapter the supplied Moshi
 * returns for that class. Its shape on the wire therefore depends on that adapter rather than on
 * this class.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.google.gson.JsonObject

class SetCollectionSchemaRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetCollectionSchemaRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("collection", "schema")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "collection")
    /**
     * Resolved once at construction and reused for every read and write.
     */
    private val schemaAdapter: JsonAdapter<JsonObject> = moshi.adapter(JsonObject::class.java, emptySet(), "schema")

    override fun fromJson(reader: JsonReader): SetCollectionSchemaRequest {
        var collection: String? = null
        var schema: JsonObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "collection" and 1 is "schema", in the order given to options; other keys
            // are skipped.
            when (reader.selectName(options)) {
                0 -> collection = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("collection", "collection", reader)
                1 -> schema = schemaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("schema", "schema", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are checked only after the whole object is consumed, so key order in the
        // input does not matter.
        return SetCollectionSchemaRequest(
            collectionId = collection ?: throw Util.missingProperty("collection", "collection", reader),
            schema = schema ?: throw Util.missingProperty("schema", "schema", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetCollectionSchemaRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collection")
        stringAdapter.toJson(writer, value.collectionId)
        writer.name("schema")
        schemaAdapter.toJson(writer, value.schema)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(SetCollectionSchemaRequest)") }
}
