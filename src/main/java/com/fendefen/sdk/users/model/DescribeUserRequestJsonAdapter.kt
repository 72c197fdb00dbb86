/*
 * Converts DescribeUserRequest to and from a JSON object with keys user and with_company_names.
 * The user key feeds userId and may be null or absent, while with_company_names is a required
 * boolean that fills the withGroups property. Reading accepts keys in any order and skips
 * unrecognised ones; writing emits both keys every time.
 */
package com.fendefen.sdk.users.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DescribeUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DescribeUserRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("user", "with_company_names")
    private val userIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")
    /**
     * Resolved for the primitive boolean type; its result is still checked against null in
     * fromJson.
     */
    private val withCompanyNamesAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "withCompanyNames")

    override fun fromJson(reader: JsonReader): DescribeUserRequest {
        var userId: String? = null
        var withCompanyNames: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so an absent or null user leaves userId null.
                0 -> userId = userIdAdapter.fromJson(reader)
                1 -> withCompanyNames = withCompanyNamesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("withCompanyNames", "with_company_names", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only with_company_names is enforced: if absent it throws missingProperty here, while a
        // null value already threw inside the loop.
        return DescribeUserRequest(
            userId = userId,
            withGroups = withCompanyNames
                ?: throw Util.missingProperty("withCompanyNames", "with_company_names", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DescribeUserRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("with_company_names")
        withCompanyNamesAdapter.toJson(writer, value.withGroups)
        writer.endObject()
    }

    /**
     * 41 counts 21 prefix characters, 19 for the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DescribeUserRequest").append(')')
    }
}
