/*
 * Converts AddDatasetsToCollectionPointRequest to and from a JSON object with keys
 * collection_point (a string) and datasets (an array of strings). fromJson fills one nullable
 * local per key in whatever order the keys arrive and skips unknown keys. It builds the object
 * only after the closing brace, throwing if either key was null or missing. Error calls name the
 * Kotlin property first and the JSON key second, e.g. collectionPoint and collection_point, and
 * toJson always writes both keys.
 */
package com.fendefen.sdk.collectionpoints.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [AddDatasetsToCollectionPointRequest].
 */
internal class AddDatasetsToCollectionPointRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddDatasetsToCollectionPointRequest>() {

    /**
     * Index 0 is collection_point and 1 is datasets; the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection_point", "datasets")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "collectionPoint")

    /**
     * The parameterized List<String> type lets one adapter read or write the whole array, element
     * by element, as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "datasets")

    /**
     * Capacity 57 is the exact length: 21 chars of "GeneratedJsonAdapter(" plus 35 of the class
     * name plus 1 for ")".
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter").append('(').append("AddDatasetsToCollectionPointRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AddDatasetsToCollectionPointRequest {
        var collectionPoint0: String? = null
        var datasets0: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collectionPoint0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectionPoint",
                            "collection_point", reader)
                }

                1 -> {
                    // A JSON null for the whole array throws, while an empty array [] is accepted
                    // and gives an empty list.
                    datasets0 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datasets",
                            "datasets", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when both keys are missing the error names
        // collectionPoint.
        return AddDatasetsToCollectionPointRequest(
                collectionPoint = collectionPoint0 ?: throw Util.missingProperty("collectionPoint",
                        "collection_point", reader),
                datasets = datasets0 ?: throw Util.missingProperty("datasets", "datasets", reader),
        )
    }

    /**
     * Null input throws instead of writing JSON null; otherwise both keys are written in the order
     * of options.
     */
    override fun toJson(writer: JsonWriter, value_: AddDatasetsToCollectionPointRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collection_point")
        stringAdapter.toJson(writer, value_.collectionPoint)
        writer.name("datasets")
        listOfStringAdapter.toJson(writer, value_.datasets)
        writer.endObject()
    }
}
