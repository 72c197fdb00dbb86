/*
 * Converts CreateCollectionPointRequest to and from a JSON object with keys collection_task, name,
 * datasets and geometry. One String adapter serves both collection_task and name, and a
 * List<String> adapter handles datasets. The Geometry adapter from moshi handles geometry, the
 * only nullable field. fromJson skips unknown keys and throws for a null or missing required
 * field, and toJson always writes all four keys in the order of options.
 */
package com.fendefen.sdk.collectionpoints.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CreateCollectionPointRequest].
 */
internal class CreateCollectionPointRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCollectionPointRequest>() {

    /**
     * Indexes 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collection_task", "name", "datasets", "geometry")

    /**
     * Shared by collection_task and name; the field name passed when looking it up is
     * collectionTask's.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "collectionTask")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "datasets")

    /**
     * Requested for the base Geometry type, so geometry holds whatever this adapter returns.
     */
    private val geometryAdapter: JsonAdapter<Geometry> =
            moshi.adapter(Geometry::class.java, emptySet(), "geometry")

    /**
     * Capacity 50 is the exact length: 21 chars of "GeneratedJsonAdapter(" plus 28 of
     * "CreateCollectionPointRequest" plus 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter").append('(').append("CreateCollectionPointRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CreateCollectionPointRequest {
        var collectionTask0: String? = null
        var name0: String? = null
        var datasets0: List<String>? = null
        var geometry0: Geometry? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collectionTask0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectionTask",
                            "collection_task", reader)
                }

                1 -> {
                    // name reuses collection_task's adapter, and unlike geometry a JSON null here
                    // throws.
                    name0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    // A null array throws, while an empty array [] gives an empty list.
                    datasets0 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datasets",
                            "datasets", reader)
                }

                3 -> {
                    // No null check: a JSON null, or the key being absent, leaves geometry null.
                    geometry0 = geometryAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in the order collectionTask, name, datasets, so the first
        // missing one in that order is the one reported.
        return CreateCollectionPointRequest(
                collectionTask = collectionTask0 ?: throw Util.missingProperty("collectionTask",
                        "collection_task", reader),
                name = name0 ?: throw Util.missingProperty("name", "name", reader),
                datasets = datasets0 ?: throw Util.missingProperty("datasets", "datasets", reader),
                geometry = geometry0,
        )
    }

    /**
     * The geometry key is written even when the value is null.
     */
    override fun toJson(writer: JsonWriter, value_: CreateCollectionPointRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collection_task")
        stringAdapter.toJson(writer, value_.collectionTask)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("datasets")
        listOfStringAdapter.toJson(writer, value_.datasets)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value_.geometry)
        writer.endObject()
    }
}
