/*
 * Converts CreateTagRequest to and from a JSON object whose keys project_id, text and target map
 * to projectId, name and target. fromJson reads keys in any order, skips unknown ones, and builds
 * the request only after the object closes. toJson writes the three keys in a fixed order through
 * the same two child adapters.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateTagRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateTagRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("project_id", "text",
        "target")

    /**
     * Shared by projectId and the text key, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "projectId")

    private val targetAdapter: JsonAdapter<TagTarget> = moshi.adapter(TagTarget::class.java,
        emptySet(), "target")

    override fun fromJson(reader: JsonReader): CreateTagRequest {
        var _projectId: String? = null
        var text: String? = null
        var target: TagTarget? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for any of the three keys throws unexpectedNull here; a
                    // repeated key keeps its last value.
                    _projectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "project_id", reader)

                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)

                }
                2 -> {
                    target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)

                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty, checked in the order projectId, text, target;
        // the JSON text value becomes the name property.
        return CreateTagRequest(projectId = _projectId ?: throw Util.missingProperty("projectId",
            "project_id", reader), name = text ?: throw Util.missingProperty("text", "text", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader))
    }

    override fun toJson(writer: JsonWriter?, value_: CreateTagRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("project_id")
        stringAdapter.toJson(writer, value_.projectId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.name)
        writer.name("target")
        targetAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    /**
     * 38 is the length of the returned label: 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CreateTagRequest").append(')') }
}
