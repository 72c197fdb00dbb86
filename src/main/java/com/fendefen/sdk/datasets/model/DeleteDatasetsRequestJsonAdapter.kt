/*
 * Serializes DeleteDatasetsRequest as an object whose datasets key holds an array of id strings,
 * bound to the datasetIds property. fromJson skips other keys and requires datasets: a missing key
 * or a JSON null array both throw, while an empty array gives an empty list. toJson writes only
 * that one key.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteDatasetsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteDatasetsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("datasets")
    /**
     * The parameterized List<String> type makes Moshi pick its collection adapter with String
     * elements.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "datasets",
    )

    override fun fromJson(reader: JsonReader): DeleteDatasetsRequest {
        var datasets: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If datasets appears more than once, the last array wins, because each occurrence
                // overwrites the local.
                0 -> datasets = listOfStringAdapter.fromJson(reader) ?: run {
                    throw Util.unexpectedNull("datasets", "datasets", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The property name datasetIds differs from the JSON key, so the named argument binds the
        // value read under datasets.
        return DeleteDatasetsRequest(
            datasetIds = datasets ?: throw Util.missingProperty("datasets", "datasets", reader),
        )
    }

    /**
     * A null request throws instead of writing JSON null; wrapping the adapter with nullSafe() is
     * what allows nulls.
     */
    override fun toJson(writer: JsonWriter, value: DeleteDatasetsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datasets")
        listOfStringAdapter.toJson(writer, value.datasetIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteDatasetsRequest)"
}
