/*
 * Maps CollectionPoint to and from a JSON object with keys _id, name and geometry. Only _id is
 * required: a JSON null for it throws unexpectedNull, and its absence throws missingProperty. name
 * and geometry stay null when they are null or absent. geometry goes through the adapter moshi
 * returns for Geometry, cast to a Point adapter, and toJson writes all three keys every time,
 * passing a null name or geometry straight to its adapter.
 */
package com.fendefen.sdk.collectionpoints.model

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CollectionPoint].
 */
internal class CollectionPointJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionPoint>() {

    /**
     * The JSON key is _id while the property is id; indexes 0, 1 and 2 match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "geometry")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    // The SDK's geometry adapter is registered for Geometry; a "Point" geometry reads as a Point.
    @Suppress("UNCHECKED_CAST")
    private val geometryAdapter: JsonAdapter<Point> =
        moshi.adapter<Geometry>(Geometry::class.java, emptySet(), "geometry") as JsonAdapter<Point>

    /**
     * Capacity 37 is the exact length: 21 chars of "GeneratedJsonAdapter(" plus 15 of
     * "CollectionPoint" plus 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("CollectionPoint").append(')')
    }

    override fun fromJson(reader: JsonReader): CollectionPoint {
        var id0: String? = null
        var name0: String? = null
        var geometry0: Point? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id0 = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                }

                1 -> {
                    // There is no null check here, so a JSON null sets name0 to null instead of
                    // throwing as _id does.
                    name0 = nameAdapter.fromJson(reader)
                }

                2 -> {
                    geometry0 = geometryAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id is checked; name and geometry may be null because they were null or absent in
        // the input.
        return CollectionPoint(
                id = id0 ?: throw Util.missingProperty("id", "_id", reader),
                name = name0,
                geometry = geometry0,
        )
    }

    /**
     * Null input throws; the keys are written in the order _id, name, geometry.
     */
    override fun toJson(writer: JsonWriter, value_: CollectionPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value_.geometry)
        writer.endObject()
    }
}
