/*
 * Reads and writes LayoutVectorTiles as a JSON object keyed "_id", "name", "collection", "url",
 * "geometry", "categories" and "properties". Each value goes to an adapter obtained once from the
 * Moshi instance passed to the constructor. fromJson gathers fields into nullable locals and keeps
 * a bit mask that records whether categories was seen. With categories read it calls the ordinary
 * constructor; without it, it calls a reflective default-argument constructor that is cached in a
 * volatile field. toJson emits every key in one fixed order.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import com.mapbox.geojson.Geometry

import java.lang.reflect.Constructor

internal class LayoutVectorTilesJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutVectorTiles>() {

    /**
     * The position of each name here is the number selectName returns, and it must match the
     * branch numbers in fromJson; inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "collection", "url", "geometry", "categories", "properties")

    /**
     * One String adapter serves _id, name and url in both directions; the last argument is only
     * the field name Moshi cites if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same String type but declared nullable, so a JSON null for collection is kept as null
     * instead of being rejected.
     */
    private val collectionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "collection")

    private val geometryAdapter: JsonAdapter<Geometry?> = moshi.adapter(Geometry::class.java, emptySet(), "geometry")

    /**
     * Requested as a parameterised list of String so each element goes through Moshi's String
     * handling.
     */
    private val categoriesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "categories")

    private val propertiesAdapter: JsonAdapter<LayoutVectorTiles.Properties> = moshi.adapter(LayoutVectorTiles.Properties::class.java, emptySet(), "properties")

    /**
     * Filled on the first default-argument read; threads racing on first use may each look it up
     * and store it, and any of the results has the same signature.
     */
    @Volatile
    private var cachedConstructor: Constructor<LayoutVectorTiles>? = null

    /**
     * The capacity 39 is exactly the appended length: 21 characters for "GeneratedJsonAdapter(",
     * 17 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(LayoutVectorTiles)") }

    override fun fromJson(reader: JsonReader): LayoutVectorTiles {
        var id: String? = null
        var name: String? = null

        var collection: String? = null

        var url: String? = null

        var geometry: Geometry? = null

        var categories: List<String>? = null
        var properties: LayoutVectorTiles.Properties? = null
        // All bits start set; only bit 5, the position of categories among the constructor
        // parameters, is ever cleared, so this ends as -1 (categories absent) or -33 (present).
        var `_mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not listed in options are consumed together with their value, so extra
                    // keys, nested objects included, are ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here, naming both the Kotlin and the JSON
                    // name; a key that never appears is caught after the loop by missingProperty.
                    // A repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

                // Collection, geometry and properties accept null or absence and stay null in the
                // result.
                2 -> {
                    collection = collectionAdapter.fromJson(reader)
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }

                4 -> {
                    geometry = geometryAdapter.fromJson(reader)
                }

                5 -> {
                    categories = categoriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
                    // 0xffffffdf is the complement of 0x20, so this clears bit 5 to record that
                    // categories was read; a duplicate key clears it again with no change.
                    `_mask0` = `_mask0` and 0xffffffdf.toInt()
                }

                6 -> {
                    properties = propertiesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -33 means categories was read. The cast cannot meet null because bit 5 is cleared only
        // after a non-null read. A missing id, name or url throws missingProperty in either
        // branch.
        return when (`_mask0`) {
            -33 -> {
                LayoutVectorTiles(
                    id = id ?: throw Util.missingProperty("id", "_id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    collection = collection,
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    geometry = geometry,
                    categories = categories as List<String>,
                    properties = properties
                )
            }

            else -> {
                // Missing optional fields: use the synthetic constructor that applies the defaults
                val localConstructor: Constructor<LayoutVectorTiles> = this.cachedConstructor
                    ?: LayoutVectorTiles::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Geometry::class.java,
                        MutableList::class.java,
                        LayoutVectorTiles.Properties::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
                // Arguments follow the declared parameter order, then the mask and a null marker;
                // with the mask still -1, bit 5 tells the constructor to use the class's own
                // categories default in place of the null passed here.
                localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "_id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    collection,
                    url ?: throw Util.missingProperty("url", "url", reader),
                    geometry,
                    categories,
                    properties,
                    `_mask0`,
                    null
                )
            }
        }
    }

    /**
     * Writing a null value is refused; callers that need null output wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LayoutVectorTiles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in options order; for a null collection, geometry or
        // properties, the writer's serializeNulls setting decides whether the key appears.
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("collection")
        collectionAdapter.toJson(writer, value.collection)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
