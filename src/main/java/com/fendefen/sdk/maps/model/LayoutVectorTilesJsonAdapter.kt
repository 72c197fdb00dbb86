package com.fendefen.sdk.maps.model

import L7.G_2
import L7.K_2
import L7.O_2
import L7.t_2
import L7.y_2

import N7.b_2

import com.mapbox.geojson.Geometry

import java.lang.reflect.Constructor

/**
 * Reads and writes LayoutVectorTiles. id, name and url are required, categories may be absent, and
 * collection, geometry and properties accept null.
 */
internal class LayoutVectorTilesJsonAdapter(moshi: K_2) : t_2<LayoutVectorTiles>() {

    /**
     * The case numbers in a() follow this order, so reordering or inserting names means
     * renumbering the cases.
     */
    private val options: y_2.a_2 = y_2.a_2.a("_id", "name", "collection", "url", "geometry", "categories", "properties")

    /**
     * Shared by _id, name and url, all of them non-null strings.
     */
    private val stringAdapter: t_2<String> = moshi.c(String::class.java, emptySet(), "id")

    private val collectionAdapter: t_2<String?> = moshi.c(String::class.java, emptySet(), "collection")

    private val geometryAdapter: t_2<Geometry?> = moshi.c(Geometry::class.java, emptySet(), "geometry")

    private val categoriesAdapter: t_2<List<String>> = moshi.c(O_2.d(MutableList::class.java, String::class.java), emptySet(), "categories")

    private val propertiesAdapter: t_2<LayoutVectorTiles.Properties> = moshi.c(LayoutVectorTiles.Properties::class.java, emptySet(), "properties")

    /**
     * Looked up once by reflection. If two threads race, both store an equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<LayoutVectorTiles>? = null

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(LayoutVectorTiles)") }

    override fun a(reader: y_2): LayoutVectorTiles {
        var id: String? = null
        var name: String? = null

        var collection: String? = null

        var url: String? = null

        var geometry: Geometry? = null

        var categories: List<String>? = null
        var properties: LayoutVectorTiles.Properties? = null
        // All bits set. Bit 5 (categories, the sixth constructor parameter) is cleared once
        // categories is read.
        var `_mask0` = -1
        reader.f()
        while (reader.v()) {
            // Unknown keys set nothing, and a key given twice keeps its last value.
            when (reader.o0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    // An explicit null fails here, while an absent key fails only after the loop.
                    id = stringAdapter.a(reader) ?: throw b_2.l("id", "_id", reader)
                }

                1 -> {
                    name = stringAdapter.a(reader)
                        ?: throw b_2.l("name", "name", reader)
                }

                2 -> {
                    collection = collectionAdapter.a(reader)
                }

                3 -> {
                    url = stringAdapter.a(reader)
                        ?: throw b_2.l("url", "url", reader)
                }

                4 -> {
                    geometry = geometryAdapter.a(reader)
                }

                5 -> {
                    categories = categoriesAdapter.a(reader)
                        ?: throw b_2.l("categories", "categories", reader)
                    // -1 with bit 5 cleared gives -33, the value tested below.
                    `_mask0` = `_mask0` and 0xffffffdf.toInt()
                }

                6 -> {
                    properties = propertiesAdapter.a(reader)
                }
            }
        }
        reader.k()
        // -33 means the defaulted field was present, so the plain constructor works without
        // reflection and the cast cannot fail.
        return when (`_mask0`) {
            -33 -> {
                LayoutVectorTiles(
                    id = id ?: throw b_2.f("id", "_id", reader),
                    name = name ?: throw b_2.f("name", "name", reader),
                    collection = collection,
                    url = url ?: throw b_2.f("url", "url", reader),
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
                        b_2.c
                    ).also { this.cachedConstructor = it }
                // The mask tells the constructor which arguments to replace with defaults, and the
                // trailing null fills its last parameter.
                localConstructor.newInstance(
                    id ?: throw b_2.f("id", "_id", reader),
                    name ?: throw b_2.f("name", "name", reader),
                    collection,
                    url ?: throw b_2.f("url", "url", reader),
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
     * Null throws. Every key is written whatever its value, and the key names match options so the
     * output reads back.
     */
    override fun f(writer: G_2, value: LayoutVectorTiles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.H("_id")
        stringAdapter.f(writer, value.id)
        writer.H("name")
        stringAdapter.f(writer, value.name)
        writer.H("collection")
        collectionAdapter.f(writer, value.collection)
        writer.H("url")
        stringAdapter.f(writer, value.url)
        writer.H("geometry")
        geometryAdapter.f(writer, value.geometry)
        writer.H("categories")
        categoriesAdapter.f(writer, value.categories)
        writer.H("properties")
        propertiesAdapter.f(writer, value.properties)
        writer.m()
    }
}
