/*
 * Maps RemoveFeatureAttachmentsRequest to and from a JSON object with a required "feature" string
 * and a required "attachments" string list. Reading loops over the keys, dispatches each by its
 * position in options, skips any other key and finally requires both values. Writing emits the two
 * keys in the same order.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoveFeatureAttachmentsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveFeatureAttachmentsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("feature", "attachments")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feature")
    /**
     * The adapter is built from a parameterized type so the String element type reaches Moshi
     * despite erasure.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "attachments"
    )

    override fun fromJson(reader: JsonReader): RemoveFeatureAttachmentsRequest {
        var feature: String? = null
        var attachments: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feature", "feature", reader)
                // An empty array is accepted and gives an empty list; only JSON null or an absent
                // key fails.
                1 -> attachments = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, so the last occurrence in the object wins.
        return RemoveFeatureAttachmentsRequest(
            featureId = feature ?: throw Util.missingProperty("feature", "feature", reader),
            attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
        )
    }

    /**
     * Throws on null instead of writing JSON null; nullSafe() changes that.
     */
    override fun toJson(writer: JsonWriter, value: RemoveFeatureAttachmentsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feature")
        stringAdapter.toJson(writer, value.featureId)
        writer.name("attachments")
        listAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(53) { append("GeneratedJsonAdapter(RemoveFeatureAttachmentsRequest)") }
}
