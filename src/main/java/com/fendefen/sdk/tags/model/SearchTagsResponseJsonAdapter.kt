/*
 * Reads and writes SearchTagsResponse as a JSON object whose tagGroups key holds an array of
 * TagGroup objects, parsed by a list adapter built from a parameterized List of TagGroup type.
 * Unknown keys are skipped, and the single field must be present and non-null.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SearchTagsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTagsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tagGroups")

    /**
     * newParameterizedType keeps the element type, so each array element is read and written with
     * the TagGroup adapter.
     */
    private val tagGroupsAdapter: JsonAdapter<List<TagGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, TagGroup::class.java), emptySet(), "tagGroups")

    override fun fromJson(reader: JsonReader): SearchTagsResponse {
        var tagGroups: List<TagGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array yields an empty list; only an explicit null or an absent key
                    // fails.
                    tagGroups = tagGroupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagGroups", "tagGroups", reader)

                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so the whole object is consumed before a missing tagGroups key
        // is reported.
        return SearchTagsResponse(tagGroups ?: throw Util.missingProperty("tagGroups", "tagGroups", reader))
    }

    override fun toJson(writer: JsonWriter?, value_: SearchTagsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("tagGroups")
        tagGroupsAdapter.toJson(writer, value_.tagGroups)
        writer.endObject()
    }

    /**
     * 40 is 21 + 18 + 1 characters of the label.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchTagsResponse").append(')') }
}
