/*
 * Converts CommentTarget to and from JSON with Moshi, requiring both type and id when reading and
 * writing both keys in a fixed order.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentTarget>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id"
    )

    /**
     * Delegates type conversion to the adapter Moshi supplies for CommentTargetType, so the
     * accepted JSON values for type are defined there.
     */
    private val typeAdapter: JsonAdapter<CommentTargetType> = moshi.adapter(
        CommentTargetType::class.java,
        emptySet(),
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * A JSON null for either key throws unexpectedNull immediately, a missing key throws
     * missingProperty once the object has been read, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): CommentTarget {
        var type: CommentTargetType? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // type
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // id
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"id":"x"} with no type fails here with missingProperty naming type.
        return CommentTarget(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentTarget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(CommentTarget): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CommentTarget").append(')')
    }
}
