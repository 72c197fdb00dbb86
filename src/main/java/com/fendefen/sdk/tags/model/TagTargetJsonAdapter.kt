/*
 * Converts TagTarget to and from a JSON object with keys id and type. One String adapter serves
 * both fields. id must be present and non-null, while type may be null or absent and then stays
 * null. toJson names both keys each time, leaving a null type to the writer's null handling.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TagTargetJsonAdapter(moshi: Moshi) : JsonAdapter<TagTarget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): TagTarget {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null id throws at once rather than waiting for endObject.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                }
                1 -> {
                    // type is nullable, so an explicit null is kept.
                    type = stringAdapter.fromJson(reader)

                }
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id is checked only after endObject; a missing type stays null.
        return TagTarget(id = id ?: throw Util.missingProperty("id", "id", reader), type = type)
    }

    override fun toJson(writer: JsonWriter?, value_: TagTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        // value_.type may be null here and is handed to the shared adapter as it is.
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 31 is 21 + 9 + 1 characters of the label.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TagTarget").append(')') }
}
