/*
 * Converts FilterAll to and from a JSON object whose single "$all" key holds a string array.
 * Element conversion is delegated to a list adapter obtained from the supplied Moshi instance,
 * while this class walks only the enclosing object. Reading throws when "$all" is null or absent,
 * and writing throws on a null value.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterAllJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterAll>() {

    private val options: JsonReader.Options = JsonReader.Options.of("\$all")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "all")

    override fun fromJson(reader: JsonReader): FilterAll? {
        var all: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "$all" appears twice, the later array replaces the earlier one.
                0 -> all = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("all",
                        "\$all", reader)
                -1 -> {
                    // Unknown keys, such as "x" in {"$all":[],"x":1}, are dropped together with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterAll(all ?: throw Util.missingProperty("all", "\$all", reader))
    }

    override fun toJson(writer: JsonWriter, value: FilterAll?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$all")
        listOfStringAdapter.toJson(writer, value.all)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(FilterAll)") }
}
