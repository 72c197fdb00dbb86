/*
 * Converts AddFeatureAttachmentsRequest to and from a JSON object with the keys feature and
 * attachments. The string adapter and the string-list adapter are fetched from Moshi once at
 * construction, and both directions share them. Reading gathers both values and builds the request
 * only when both were present and non-null. Writing emits feature first, then attachments.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddFeatureAttachmentsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddFeatureAttachmentsRequest>() {

    /**
     * Option indexes 0 and 1 map to the branches in fromJson, so reordering the names here breaks
     * that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("feature", "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "feature"
    )

    /**
     * Parameterized as List<String> so that each element is read and written as a JSON string.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "attachments"
    )

    override fun fromJson(reader: JsonReader): AddFeatureAttachmentsRequest {
        var feature: String? = null
        var attachments: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once, and a repeated key keeps its last
                // value.
                0 -> feature =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("feature", "feature", reader)

                1 -> attachments =
                    stringListAdapter.fromJson(reader)
                        ?: throw unexpectedNull("attachments", "attachments", reader)

                -1 -> {
                    // Keys other than these two are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty, with feature checked first; an empty attachments
        // array is accepted as it is.
        return AddFeatureAttachmentsRequest(
            featureId = feature ?: throw missingProperty("feature", "feature", reader),
            attachments = attachments
                ?: throw missingProperty("attachments", "attachments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddFeatureAttachmentsRequest?) {
        // A null input throws instead of producing JSON null; nullSafe() is needed to write
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("feature")
        stringAdapter.toJson(writer, value.featureId)
        writer.name("attachments")
        stringListAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddFeatureAttachmentsRequest)"
    }
}
