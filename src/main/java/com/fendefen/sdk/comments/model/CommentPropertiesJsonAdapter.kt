/*
 * Converts CommentProperties to and from JSON with Moshi; the only recognised key is
 * attached_to_report, and every other key is skipped.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommentPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentProperties>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "attached_to_report"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "attachedToReport"
    )

    /**
     * The flag stays null both when the key is absent and when its value is JSON null, so the two
     * cases cannot be told apart afterwards.
     */
    override fun fromJson(reader: JsonReader): CommentProperties {
        var attachedToReport: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // attached_to_report
                    attachedToReport = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CommentProperties(attachedToReport = attachedToReport)
    }

    override fun toJson(writer: JsonWriter, value: CommentProperties?) {
        if (value == null) {
            // Null input is refused; the adapter must be wrapped with nullSafe() to write a JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attached_to_report")
        nullableBooleanAdapter.toJson(writer, value.attachedToReport)
        writer.endObject()
    }

    /**
     * 39 is the exact length of GeneratedJsonAdapter(CommentProperties): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CommentProperties").append(')')
    }
}
