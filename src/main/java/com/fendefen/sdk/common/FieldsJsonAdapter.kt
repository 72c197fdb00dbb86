/*
 * Reads and writes Fields as a JSON object whose only recognized key is include, which holds a
 * string array handled by a Moshi array adapter. fromJson scans every key, keeps the last include
 * value it sees, skips unknown keys, and throws if include is null or absent. toJson refuses a
 * null Fields and writes the one key.
 */
package com.fendefen.sdk.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FieldsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Fields>() {
    /**
     * selectName returns 0 for include and -1 for any other name, and the when below switches on
     * that result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("include")

    private val includeAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(
            Types.arrayOf(String::class.java),
            emptySet(),
            "include",
        )

    public override fun fromJson(reader: JsonReader): Fields {
        var include: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> include =
                    includeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "include",
                        "include",
                        reader,
                    )

                -1 -> {
                    reader.skipName()
                    // After a -1 match the name is still unread, so both the name and its value
                    // must be skipped to keep the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Fields(
            include = include ?: throw Util.missingProperty("include", "include", reader),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value: Fields?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("include")
        includeAdapter.toJson(writer, value.include)
        writer.endObject()
    }

    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Fields").append(')')
    }
}
