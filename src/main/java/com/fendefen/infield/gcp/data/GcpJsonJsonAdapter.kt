/*
 * Converts GcpJson to and from a JSON object with the keys id, type, x, y and z. Reading matches
 * each key to its index in options, hands the value to a shared String or Double adapter, and
 * skips keys it does not know. Writing emits the five names in a fixed order.
 */
package com.fendefen.infield.gcp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GcpJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GcpJson>() {
    /**
     * The index order here must match the branches in fromJson: id is 0 and z is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "x", "y", "z")

    /**
     * A single adapter serves both id and type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "x")

    override fun toString(): String = "GeneratedJsonAdapter(GcpJson)"

    override fun fromJson(reader: JsonReader): GcpJson {
        var id: String? = null
        var type: String? = null
        var coordX: Double? = null
        var coordY: Double? = null
        var coordZ: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> coordX = doubleAdapter.fromJson(reader)
                3 -> coordY = doubleAdapter.fromJson(reader)
                4 -> coordZ = doubleAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name and its whole value are dropped, so objects with extra
                    // fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so reading {} gives a GcpJson whose fields are all null.
        return GcpJson(
            id = id,
            type = type,
            x = coordX,
            y = coordY,
            z = coordZ
        )
    }

    override fun toJson(writer: JsonWriter, value: GcpJson?) {
        // A null value is rejected, and callers that need null must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("x")
        doubleAdapter.toJson(writer, value.x)
        writer.name("y")
        doubleAdapter.toJson(writer, value.y)
        writer.name("z")
        doubleAdapter.toJson(writer, value.z)
        writer.endObject()
    }
}
