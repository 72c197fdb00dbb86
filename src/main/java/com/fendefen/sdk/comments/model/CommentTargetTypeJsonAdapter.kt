package com.fendefen.sdk.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [CommentTargetType] as its bare string. Moshi wraps it in nullSafe.
 */
class CommentTargetTypeJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<CommentTargetType>() {
    override fun fromJson(reader: JsonReader): CommentTargetType = CommentTargetType(reader.nextString())

    override fun toJson(writer: JsonWriter, value: CommentTargetType?) {
        writer.value(value?.value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentTargetType)"
}
