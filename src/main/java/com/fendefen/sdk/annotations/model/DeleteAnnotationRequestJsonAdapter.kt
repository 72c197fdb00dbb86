/*
 * Converts between JSON objects and DeleteAnnotationRequest with Moshi, using a single required
 * annotation key; every other key is skipped. An explicit null fails while the object is read, and
 * an absent key fails after it ends. toJson writes the one key back.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeleteAnnotationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAnnotationRequest>() {

    private val jsonFieldOptions: JsonReader.Options = JsonReader.Options.of("annotation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "annotation")

    override fun fromJson(reader: JsonReader): DeleteAnnotationRequest {
        reader.beginObject()

        var annotationId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(jsonFieldOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // Errors report annotation_ as the property name and annotation as the JSON key,
                // both here and in the missingProperty check below.
                0 -> {
                    annotationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "annotation_", "annotation", reader
                    )
                }
            }
        }
        reader.endObject()

        return DeleteAnnotationRequest(
            annotation = annotationId ?: throw Util.missingProperty(
                "annotation_",
                "annotation",
                reader
            )
        )
    }

    /**
     * A null request is rejected; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: DeleteAnnotationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("annotation")
        stringAdapter.toJson(writer, value.annotation)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeleteAnnotationRequest)"
    }
}
