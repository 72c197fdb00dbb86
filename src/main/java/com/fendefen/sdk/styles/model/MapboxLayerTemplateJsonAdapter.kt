/*
 * Reads and writes MapboxLayerTemplate as a JSON object with seven keys, each mapped to one
 * constructor parameter. fromJson accepts the keys in any order and rejects a JSON null for id,
 * type, paint or layout. It tracks in a bitmask whether paint and layout, the only fields with
 * defaults, appeared. When both did, it calls the constructor directly; otherwise it uses a cached
 * reflective default-argument constructor, so missing maps become empty. toJson writes every key
 * in declaration order.
 */
package com.fendefen.sdk.styles.model

import com.fendefen.sdk.common.RawJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MapboxLayerTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapboxLayerTemplate>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "filter", "paint", "layout", "minzoom", "maxzoom")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val rawJsonAdapter: JsonAdapter<RawJson?> =
        moshi.adapter(RawJson::class.java, emptySet(), "filter")

    /**
     * Shared by paint and layout. Values are read through Moshi's object adapter, so nested JSON
     * arrives as maps, lists, strings, Double, Boolean or null.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "paint")

    /**
     * Boxed Double, so minzoom and maxzoom accept JSON null; the same adapter serves both.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "minzoom")

    @Volatile
    private var constructorRef: Constructor<MapboxLayerTemplate>? = null

    override fun fromJson(reader: JsonReader): MapboxLayerTemplate {
        var id: String? = null
        var type: String? = null
        var filter: RawJson? = null
        var paint: Map<String, Any?>? = null
        var layout: Map<String, Any?>? = null
        var minzoom: Double? = null
        var maxzoom: Double? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null id or type throws here, while an absent key is caught only
                // after the loop by missingProperty.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // filter, minzoom and maxzoom accept null and have no defaults, so an absent key
                // leaves them null and touches no mask bit.
                2 -> filter = this.rawJsonAdapter.fromJson(reader)
                3 -> {
                    paint = this.mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paint", "paint", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    layout = this.mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> minzoom = this.doubleAdapter.fromJson(reader)
                6 -> maxzoom = this.doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with bits 3 (0x8) and 4 (0x10) cleared, the positions of paint and layout
        // among the constructor parameters, so it holds only when both keys appeared.
        if (mask0 == -25) {
            return MapboxLayerTemplate(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                filter = filter,
                paint = paint as Map<String, Any?>,
                layout = layout as Map<String, Any?>,
                minzoom = minzoom,
                maxzoom = maxzoom
            )
        } else {
            // Missing values fall back to the constructor defaults through the synthetic constructor
            val localConstructor: Constructor<MapboxLayerTemplate> = this.constructorRef
                ?: MapboxLayerTemplate::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    RawJson::class.java,
                    Map::class.java,
                    Map::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, a layer with paint but no layout leaves mask0 at -9. Bit 4 stays set,
            // so layout becomes emptyMap() and the null passed for it is ignored.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                filter,
                paint,
                layout,
                minzoom,
                maxzoom,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MapboxLayerTemplate?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").also { stringAdapter.toJson(writer, value_.id) }
        writer.name("type").also { stringAdapter.toJson(writer, value_.type) }
        writer.name("filter").also { rawJsonAdapter.toJson(writer, value_.filter) }
        writer.name("paint").also { mapAdapter.toJson(writer, value_.paint) }
        writer.name("layout").also { mapAdapter.toJson(writer, value_.layout) }
        writer.name("minzoom").also { doubleAdapter.toJson(writer, value_.minzoom) }
        writer.name("maxzoom").also { doubleAdapter.toJson(writer, value_.maxzoom) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapboxLayerTemplate)"
}
