/*
 * Converts VectorDatasetComponent.FeatureCollection to and from a JSON object that holds one key.
 * fromJson walks the object key by key and parses the matched key through the Collection adapter,
 * which is built once at construction. It builds the result only after the closing brace. toJson
 * writes that single key back.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * collection is required and non-null. Other keys, the "name" label among them, are skipped.
 */
class VectorDatasetComponent_FeatureCollectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<VectorDatasetComponent.FeatureCollection>() {
    private val options = JsonReader.Options.of("collection")
    private val collectionAdapter: JsonAdapter<Collection> =
        moshi.adapter(Collection::class.java, emptySet(), "collection")

    override fun toString(): String = "GeneratedJsonAdapter(VectorDatasetComponent.FeatureCollection)"

    override fun fromJson(reader: JsonReader): VectorDatasetComponent.FeatureCollection {
        var collection: Collection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once, in the middle of the object. A repeated key
                // overwrites the earlier value, so the last one wins.
                0 -> collection = collectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("collection", "collection", reader)
            }
        }
        reader.endObject()
        // collection is still null here only when the key never appeared, as in {} or
        // {"name":"x"}, and that throws the missing-property error.
        return VectorDatasetComponent.FeatureCollection(
            collection = collection ?: throw Util.missingProperty("collection", "collection", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VectorDatasetComponent.FeatureCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collection")
        collectionAdapter.toJson(writer, value_.collection)
        writer.endObject()
    }
}
