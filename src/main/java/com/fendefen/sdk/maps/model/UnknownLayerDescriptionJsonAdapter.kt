/*
 * Reads and writes UnknownLayerDescription as a JSON object and keeps only the "_id" value as id.
 * Every other key is consumed and dropped, so an object read here and written back loses all keys
 * except "_id".
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * "_id" is required and non-null. Other keys, the "type" label among them, are skipped.
 */
class UnknownLayerDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<UnknownLayerDescription>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): UnknownLayerDescription {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"_id": null} throws here. {"_id": "a", "_id": "b"} gives id "b", because each
                // match overwrites the last.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This throws after endObject, so it reports an object that was read in full but never
        // held "_id".
        return UnknownLayerDescription(id = id ?: throw Util.missingProperty("id", "_id", reader))
    }

    override fun toJson(writer: JsonWriter, value: UnknownLayerDescription?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnknownLayerDescription)"
}
