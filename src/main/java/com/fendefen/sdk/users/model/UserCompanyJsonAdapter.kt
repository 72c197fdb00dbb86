/*
 * Reads and writes UserCompany as a JSON object with keys id and name. id must be present and
 * non-null, otherwise parsing fails; name may be null or missing and then stays null. Keys may
 * arrive in any order, unknown keys are skipped, and toJson writes id then name.
 */
package com.fendefen.sdk.users.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCompanyJsonAdapter(moshi: Moshi) : JsonAdapter<UserCompany>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    /**
     * Separate non-null and nullable string adapters let id reject JSON null while name accepts
     * it.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): UserCompany {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required check, so a missing id is reported only after the
        // whole object has been consumed.
        reader.endObject()
        return UserCompany(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: UserCompany?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(UserCompany).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserCompany").append(')')
    }
}
