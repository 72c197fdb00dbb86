/*
 * Converts Collection to and from a JSON object with one required string key, id, using Moshi's
 * streaming reader and writer. fromJson matches each name against a prebuilt options table and
 * skips keys it does not know. It builds the Collection only after the closing brace, so an absent
 * or null id throws a Moshi error instead of yielding a partly filled object. toJson writes the
 * single key back.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Collection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Collection {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: run {
                    throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // An index of -1 means the name is not in options. skipName then skipValue
                    // discard the key and its whole value, even a nested one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id can still be null here only if the key never appeared, because an explicit JSON null
        // was already rejected inside the loop.
        return Collection(id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value: Collection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Collection)"
}
