/*
 * Reads and writes MapboxStyle as a JSON object with one layers array, decoding each element
 * through the MapboxLayerTemplate adapter Moshi supplies. An explicit null layers value is an
 * error, while a missing key falls back to the empty-list default through a cached reflective
 * constructor. toJson always writes the layers key.
 */
package com.fendefen.sdk.styles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MapboxStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapboxStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("layers")

    private val layersListAdapter: JsonAdapter<List<MapboxLayerTemplate>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MapboxLayerTemplate::class.java),
        emptySet(),
        "layers"
    )

    /**
     * Looked up on the first read that lacks layers, then reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<MapboxStyle>? = null

    override fun fromJson(reader: JsonReader): MapboxStyle {
        var layers: List<MapboxLayerTemplate>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated layers key replaces the earlier list, and unknown keys are skipped in
                // the -1 branch.
                0 -> {
                    layers = this.layersListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("layers", "layers", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so it means layers was read and is non-null.
        if (mask0 == -2) {
            return MapboxStyle(layers = layers as List<MapboxLayerTemplate>)
        } else {
            // Missing values fall back to the constructor defaults through the synthetic constructor
            val localConstructor: Constructor<MapboxStyle> = this.constructorRef
                ?: MapboxStyle::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Reached only when layers is absent. mask0 is still -1, bit 0 is set, and the
            // constructor substitutes emptyList() for the null passed in.
            return localConstructor.newInstance(
                layers,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MapboxStyle?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layers")
        this.layersListAdapter.toJson(writer, value_.layers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapboxStyle)"
}
