/*
 * Reads and writes Lens as a JSON object whose only known name is "focal_length". Unlike the
 * Ingestion adapter, nothing is required here: fromJson always returns a Lens, and unknown names
 * are skipped. toJson passes focal_length to the writer even when it is null.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LensJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.fendefen.sdk.datasets.model.Lens?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("focal_length")

    /**
     * The boxed Double means JSON null and an absent name both leave focalLength null.
     */
    private val focalLengthAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "focalLength")

    public override fun toString(): String = "GeneratedJsonAdapter(Lens)"

    public override fun fromJson(reader: JsonReader): com.fendefen.sdk.datasets.model.Lens {
        var focalLength: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> focalLength = focalLengthAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} still yields Lens(focalLength = null), not an error.
        return com.fendefen.sdk.datasets.model.Lens(
            focalLength = focalLength
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: com.fendefen.sdk.datasets.model.Lens?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("focal_length")
        focalLengthAdapter.toJson(writer, value_.focalLength)
        writer.endObject()
    }
}
