/*
 * Converts FilterIn to and from a JSON object whose single "$in" key holds a string array, kept in
 * the property eq. List conversion is delegated to an adapter from the supplied Moshi instance.
 * Reading throws when "$in" is null or absent, and writing throws on a null value.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterInJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterIn>() {

    private val options: JsonReader.Options = JsonReader.Options.of("\$in")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "eq")

    override fun fromJson(reader: JsonReader): FilterIn? {
        var eq: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty eq list; only a JSON null throws here.
                0 -> eq = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eq",
                    "\$in", reader
                )
                -1 -> {
                    // Any other key is skipped with its value, so {"$in":["a"],"x":2} reads as
                    // FilterIn(["a"]).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterIn(eq ?: throw Util.missingProperty("eq", "\$in", reader))
    }

    override fun toJson(writer: JsonWriter, value: FilterIn?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$in")
        listOfStringAdapter.toJson(writer, value.eq)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(FilterIn)") }
}
