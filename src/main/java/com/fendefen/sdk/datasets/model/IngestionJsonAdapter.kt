/*
 * Reads and writes Ingestion as a JSON object with a single "status" string. Through Moshi's
 * codegen naming convention, other adapters that ask for Ingestion, such as ingestionAdapter in
 * ImageDatasetJsonAdapter, resolve to this class. fromJson skips unknown names and requires
 * status; toJson writes it back under the same name.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IngestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ingestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "status")

    public override fun toString(): String = "GeneratedJsonAdapter(Ingestion)"

    public override fun fromJson(reader: JsonReader): Ingestion {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "status": null fails here immediately; if the name appears twice, the later
                // value overwrites the earlier one.
                0 -> {
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the object closes, so {} or {"other": 1} fails here with a
        // missing-property error for status.
        return Ingestion(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Ingestion?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
