/*
 * Maps ImageDatasetComponent to and from a JSON object whose only recognized key is status,
 * passing its value to Moshi's DatasetStatus adapter and skipping every other key.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageDatasetComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDatasetComponent>() {
    private val options = JsonReader.Options.of("status")
    private val statusAdapter = moshi.adapter<DatasetStatus>(DatasetStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ImageDatasetComponent {
        var status: DatasetStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null status fails here with unexpectedNull, and an object with no status
                // key fails after the loop with missingProperty.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        return ImageDatasetComponent(
            status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    /**
     * Rejects null values outright, so callers that need null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ImageDatasetComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Uses the simple class name, so the text reads GeneratedJsonAdapter(ImageDatasetComponent).
     */
    override fun toString(): String = "GeneratedJsonAdapter(${ImageDatasetComponent::class.java.simpleName})"
}
