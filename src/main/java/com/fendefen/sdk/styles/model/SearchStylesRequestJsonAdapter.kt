/*
 * Reads and writes SearchStylesRequest as a JSON object with filter, limit and page, all of them
 * required. fromJson fills nullable locals while walking the keys, then checks after the object
 * closes that each one was seen. With no defaults to honour, it calls the constructor directly, so
 * no bitmask or reflection is involved. The nested filter object is parsed by the FilterStyles
 * adapter Moshi supplies.
 */
package com.fendefen.sdk.styles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchStylesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchStylesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "limit", "page")
    private val filterStylesAdapter: JsonAdapter<FilterStyles> = moshi.adapter(FilterStyles::class.java, emptySet(), "filter")
    /**
     * One Int adapter serves both limit and page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

    override fun fromJson(reader: JsonReader): SearchStylesRequest {
        var filter: FilterStyles? = null
        var limit: Int? = null
        var page: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for any of the three keys throws unexpectedNull at once.
                0 -> filter = this.filterStylesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filter",
                        "filter",
                        reader)
                1 -> limit = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limit",
                        "limit",
                        reader)
                2 -> page = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page",
                        "page",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON reaches this point as null and throws missingProperty naming
        // it; for example, {"filter":{},"limit":10} fails on page.
        return SearchStylesRequest(
            filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SearchStylesRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        this.filterStylesAdapter.toJson(writer, value_.filter)
        writer.name("limit")
        this.intAdapter.toJson(writer, value_.limit)
        writer.name("page")
        this.intAdapter.toJson(writer, value_.page)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchStylesRequest)"
}
