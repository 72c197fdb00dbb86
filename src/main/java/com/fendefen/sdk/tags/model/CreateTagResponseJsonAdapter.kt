/*
 * Reads and writes CreateTagResponse as a JSON object holding a single tag key, handing the nested
 * object to the Tag adapter from Moshi. Other keys are skipped while reading, and the response is
 * built only once the object has closed.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateTagResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateTagResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag")

    private val tagAdapter: JsonAdapter<Tag> = moshi.adapter(Tag::class.java, emptySet(), "tag")

    override fun fromJson(reader: JsonReader): CreateTagResponse {
        var tag: Tag? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null tag throws unexpectedNull; a missing tag throws
                    // missingProperty after endObject instead.
                    tag = tagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
                        reader)

                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateTagResponse(tag ?: throw Util.missingProperty("tag", "tag", reader))
    }

    /**
     * A null value_ throws rather than writing JSON null; callers who want that must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter?, value_: CreateTagResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("tag")
        tagAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CreateTagResponse").append(')') }
}
