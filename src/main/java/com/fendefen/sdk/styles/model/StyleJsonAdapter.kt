/*
 * Reads and writes the JSON form of Style, handing each field to a child adapter taken from Moshi
 * when the adapter is built. fromJson reads keys in any order and records in mask0 which of
 * categories, properties and layers arrived. After the object closes, it calls the Style
 * constructor directly if all three were read. Otherwise it calls a reflected defaults
 * constructor, found once and kept in cachedConstructor. toJson writes all six keys in a fixed
 * order.
 */
package com.fendefen.sdk.styles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Style>() {
    /**
     * selectName returns an index into this list, so its order fixes the branch numbers in
     * fromJson, from 0 for _id to 5 for style.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "categories",
        "properties", "layers", "style")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Reused for layers, which is also a list of strings.
     */
    private val categoriesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

    private val propertiesAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")

    private val styleAdapter: JsonAdapter<MapboxStyle> = moshi.adapter(MapboxStyle::class.java,
        emptySet(), "style")

    /**
     * Volatile, so a constructor stored by one thread is seen by the others; concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var cachedConstructor: Constructor<Style>? = null

    override fun fromJson(reader: JsonReader): Style {
        var _id: String? = null
        var name: String? = null
        var categories: List<String>? = null
        var properties: Map<String, Any?>? = null
        var layers: List<String>? = null
        var style: MapboxStyle? = null

        reader.beginObject()
        // Starts with all bits set. Bits 2, 3 and 4 match the parameter positions of categories,
        // properties and layers, and each is cleared as its key arrives, so any bit left set tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws unexpectedNull here; an absent _id is reported later
                    // by missingProperty.
                    _id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
                        reader)

                }
                1 -> {
                    // name is nullable and has no mask bit: an explicit null is kept, and if
                    // absent it stays null.
                    name = nameAdapter.fromJson(reader)

                }
                2 -> {
                    categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
                        "categories", reader)

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
                        "properties", reader)

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    layers = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layers",
                        "layers", reader)

                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                        "style", reader)
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with 0x1c (0x4 + 0x8 + 0x10) cleared, reached only when all three were
        // read, which makes the casts below hold. With layers absent, mask0 ends at 0xfffffff3 and
        // the reflective branch runs.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Style(
                id = _id ?: throw Util.missingProperty("id", "_id", reader),
                name = name,
                categories = categories as List<String>,
                properties = properties as Map<String, Any?>,
                layers = layers as List<String>,
                style = style ?: throw Util.missingProperty("style", "style", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.cachedConstructor ?: Style::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Map::class.java,
                List::class.java,
                MapboxStyle::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // The last two arguments are the mask and a null marker; id and style have no defaults
            // and still throw if absent.
            val result = localConstructor.newInstance(
                _id ?: throw Util.missingProperty("id", "_id", reader),
                name,
                categories,
                properties,
                layers,
                style ?: throw Util.missingProperty("style", "style", reader),
                mask0,
                null
            )
            return result
        }
    }

    /**
     * A null value_ throws instead of writing JSON null. Keys go out in a fixed order, and the
     * name key is named even when its value is null, leaving that output to the writer.
     */
    override fun toJson(writer: JsonWriter?, value_: Style?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("_id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.name("layers")
        categoriesAdapter.toJson(writer, value_.layers)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }

    /**
     * 27 is the length of GeneratedJsonAdapter(Style): 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Style").append(')') }
}
