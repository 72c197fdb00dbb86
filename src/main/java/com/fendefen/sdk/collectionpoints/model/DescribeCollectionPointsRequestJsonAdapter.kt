/*
 * Reads and writes DescribeCollectionPointsRequest as a JSON object whose only key,
 * collection_points, holds an array of strings. fromJson skips any other key and throws
 * unexpectedNull when the array is JSON null. It throws missingProperty when the key never
 * appears. toJson throws on a null request and otherwise writes the single key.
 */
package com.fendefen.sdk.collectionpoints.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DescribeCollectionPointsRequest].
 */
internal class DescribeCollectionPointsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DescribeCollectionPointsRequest>() {

    /**
     * The only entry is index 0, which is the sole non-skip branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection_points")

    /**
     * The parameterized List<String> type lets this adapter read and write the whole array of IDs.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "collectionPoints")

    /**
     * Capacity 53 is the exact length: 21 chars of "GeneratedJsonAdapter(" plus 31 of
     * "DescribeCollectionPointsRequest" plus 1 for ")".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter").append('(').append("DescribeCollectionPointsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): DescribeCollectionPointsRequest {
        var collectionPoints0: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array [] is accepted and gives an empty list; a repeated key keeps
                    // the last array read.
                    collectionPoints0 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectionPoints",
                            "collection_points", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null collectionPoints0 here can only mean the key was absent, since a JSON null
        // already threw in the loop.
        return DescribeCollectionPointsRequest(
                collectionPoints = collectionPoints0 ?: throw Util.missingProperty("collectionPoints",
                        "collection_points", reader),
        )
    }

    /**
     * Null input throws; otherwise collection_points is always written.
     */
    override fun toJson(writer: JsonWriter, value_: DescribeCollectionPointsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collection_points")
        listOfStringAdapter.toJson(writer, value_.collectionPoints)
        writer.endObject()
    }
}
