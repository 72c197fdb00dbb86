/*
 * Converts WithinPolygon to and from a JSON object with "coordinates", a triply nested number
 * array, and "type", a string. Reading collects both fields and then picks a construction path.
 * When "type" was present, the primary constructor is called directly. Otherwise Kotlin's
 * synthetic default-argument constructor is looked up by reflection, cached in constructorRef and
 * invoked, so the declared default applies. mask0 carries which defaults are needed from the read
 * loop to that choice.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WithinPolygonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithinPolygon>() {

    private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "type")

    private val listListListDoubleAdapter: JsonAdapter<List<List<List<Double>>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType))), emptySet(), "coordinates")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<WithinPolygon>? = null

    override fun fromJson(reader: JsonReader): WithinPolygon? {
        var coordinates: List<List<List<Double>>>? = null
        var type: String? = null
        // Bitmask for the synthetic constructor, where a set bit means use the default. -1 sets
        // all bits; clearing bit 1 gives -3, meaning type was supplied. Bit 0, for coordinates, is
        // not consulted because that parameter has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coordinates = listListListDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
                    "coordinates", reader
                )
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // "type" was present, so its default value is not needed
                    mask0 = -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here type is non-null, since -3 is only set right after type is read.
        if (mask0 == -3) {
            return WithinPolygon(
                coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                type as String
            )
        } else {
            // Use the synthetic constructor so that the default "type" is applied
            val localConstructor: Constructor<WithinPolygon> = this.constructorRef
                ?: WithinPolygon::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WithinPolygon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        listListListDoubleAdapter.toJson(writer, value.coordinates)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(WithinPolygon)") }
}
