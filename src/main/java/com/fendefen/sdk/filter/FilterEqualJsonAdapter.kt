/*
 * Converts FilterEqual to and from a JSON object whose single "$eq" key holds a string. Strings go
 * through an adapter taken from the supplied Moshi instance, and this class handles only the
 * surrounding object. Reading throws when "$eq" is null or missing, and writing throws on a null
 * value.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterEqualJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterEqual>() {

    private val options: JsonReader.Options = JsonReader.Options.of("\$eq")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eq")

    override fun fromJson(reader: JsonReader): FilterEqual? {
        var eq: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "$eq" key keeps its last value.
                0 -> eq = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eq",
                        "\$eq", reader)
                -1 -> {
                    // Other keys are skipped together with their values, so extra fields never
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterEqual(eq ?: throw Util.missingProperty("eq", "\$eq", reader))
    }

    override fun toJson(writer: JsonWriter, value: FilterEqual?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$eq")
        stringAdapter.toJson(writer, value.eq)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(FilterEqual)") }
}
