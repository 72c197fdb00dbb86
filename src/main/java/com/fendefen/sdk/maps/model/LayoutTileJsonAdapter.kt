/*
 * Converts LayoutTile to and from a JSON object with the keys _id, name, dataset, url and
 * geometry. fromJson accepts keys in any order, stores each recognised value in a local and skips
 * unknown keys. It builds the tile once the object closes, so all four string keys must be present
 * and non-null, while geometry may be absent or null. toJson writes all five keys in a fixed
 * order. Geometry values go through the adapter the supplied Moshi instance has for the Mapbox
 * Geometry type.
 */
package com.fendefen.sdk.maps.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutTileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayoutTile>() {

    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "dataset", "url", "geometry")

    /**
     * Shared by _id, name, dataset and url; the "id" argument only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looked up once, when the adapter is built, so every tile read or written reuses the same
     * Geometry adapter.
     */
    private val geometryAdapter: JsonAdapter<Geometry?> = moshi.adapter(
        Geometry::class.java,
        emptySet(),
        "geometry"
    )

    override fun fromJson(reader: JsonReader): LayoutTile {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var dataset: String? = null
        var url: String? = null
        var geometry: Geometry? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> dataset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataset",
                    "dataset",
                    reader
                )

                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // With no null check here, a JSON null geometry is stored as null, the same as a
                // missing key.
                4 -> geometry = geometryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"_id":"a","name":"b","url":"c"} throws missingProperty for dataset here, since
        // only geometry may be left out.
        return LayoutTile(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            dataset = dataset ?: throw Util.missingProperty("dataset", "dataset", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            geometry = geometry
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutTile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("dataset")
        stringAdapter.toJson(writer, value.dataset)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LayoutTile)"
    }

}
