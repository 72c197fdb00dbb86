/*
 * Converts FilterWithin to and from a JSON object whose single "$within" key holds a polygon
 * object. The nested polygon is read and written by whatever WithinPolygon adapter the supplied
 * Moshi instance returns, so this class handles only the wrapper. Reading throws when "$within" is
 * null or missing, and writing throws on a null value.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterWithinJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterWithin>() {

    private val options: JsonReader.Options = JsonReader.Options.of("\$within")
    private val polygonAdapter: JsonAdapter<WithinPolygon> =
        moshi.adapter(WithinPolygon::class.java, emptySet(), "within")

    override fun fromJson(reader: JsonReader): FilterWithin? {
        var within: WithinPolygon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors raised while reading the nested polygon, such as missing coordinates,
                // propagate out of this method because nothing here catches them.
                0 -> within = polygonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "within", "\$within", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterWithin(within ?: throw Util.missingProperty("within", "\$within", reader))
    }

    override fun toJson(writer: JsonWriter, value: FilterWithin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$within")
        polygonAdapter.toJson(writer, value.within)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(FilterWithin)") }

}
