/*
 * Reads and writes RevokeTokenRequest as a JSON object holding a single "token" string. fromJson
 * skips any other key, rejects a JSON null for token with unexpectedNull, and throws
 * missingProperty if the key never appears; toJson writes just that one key.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RevokeTokenRequest].
 */
internal class RevokeTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RevokeTokenRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Capacity 40 is the exact length: 21 chars of "GeneratedJsonAdapter(" plus 18 of
     * "RevokeTokenRequest" plus 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("RevokeTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RevokeTokenRequest {
        var token0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "token" appears more than once, each read overwrites token0, so the last
                    // value wins.
                    token0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // token0 can only still be null here when the key was absent, because a present JSON null
        // already threw inside the loop.
        return RevokeTokenRequest(token0 ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RevokeTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
