/*
 * Reads and writes TagGroup as a JSON object with one tags key holding an array of Tag objects,
 * each decoded by the Tag adapter through a parameterized list adapter. Unknown keys are skipped,
 * and tags must be present and non-null.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TagGroupJsonAdapter(moshi: Moshi) : JsonAdapter<TagGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    private val tagsAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): TagGroup {
        var tags: List<Tag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws unexpectedNull at once; an empty array gives a group
                    // with no tags.
                    tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)

                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so the whole object is consumed before a missing tags key is
        // reported.
        return TagGroup(tags ?: throw Util.missingProperty("tags", "tags", reader))
    }

    override fun toJson(writer: JsonWriter?, value_: TagGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * 30 is 21 + 8 + 1 characters of the label.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TagGroup").append(')') }
}
