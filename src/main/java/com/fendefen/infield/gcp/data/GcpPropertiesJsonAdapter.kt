/*
 * Converts GcpProperties to and from JSON with the keys gcpsOriginal and geometry, using a
 * List<GcpJson> adapter and a FeatureCollection adapter taken from the same Moshi instance. While
 * reading, mask0 records whether gcpsOriginal appeared. If it did, the primary constructor is
 * called. If not, the Kotlin default-arguments constructor fills in the emptyList default. That
 * constructor is found by reflection on first need and then cached in constructorRef.
 */
package com.fendefen.infield.gcp.data

import com.mapbox.geojson.FeatureCollection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GcpPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GcpProperties>() {
    /**
     * Volatile so that a constructor found on one thread is seen by the others, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GcpProperties>? = null

    /**
     * The index order must match the branches in fromJson: gcpsOriginal is 0 and geometry is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gcpsOriginal", "geometry")

    private val listOfGcpJsonAdapter: JsonAdapter<List<GcpJson>> = moshi.adapter<List<GcpJson>>(
        Types.newParameterizedType(List::class.java, GcpJson::class.java),
        emptySet(), "gcpsOriginal"
    )

    private val collectionAdapter: JsonAdapter<FeatureCollection?> = moshi.adapter(
        FeatureCollection::class.java, emptySet(), "geometry"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GcpProperties)"

    override fun fromJson(reader: JsonReader): GcpProperties {
        var gcps: List<GcpJson>? = null
        var geometry: FeatureCollection? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gcps = listOfGcpJsonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gcpsOriginal", "gcpsOriginal", reader)
                    // Example: mask0 starts at -1 with all bits set, and anding with -0x2 clears
                    // bit 0 to give -2, which marks gcpsOriginal as supplied.
                    mask0 = mask0 and -0x2
                }
                // geometry has no default, so an absent value stays null.
                1 -> geometry = collectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -2 means every defaulted parameter was read, while a set bit 0 tells the
        // default constructor to use emptyList.
        return if (mask0 == -0x2) {
            @Suppress("UNCHECKED_CAST")
            GcpProperties(gcps as List<GcpJson>, geometry)
        } else {
            // Missing fields are filled in through the synthetic default-arguments constructor
            val localConstructor: Constructor<GcpProperties> = this.constructorRef
                ?: GcpProperties::class.java.getDeclaredConstructor(
                    List::class.java,
                    FeatureCollection::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are gcps (null when absent, then replaced by the default), geometry,
            // the mask, and null for the marker parameter.
            localConstructor.newInstance(gcps, geometry, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GcpProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gcpsOriginal")
        // Both keys are always written in this order.
        listOfGcpJsonAdapter.toJson(writer, value.gcpsOriginal)
        writer.name("geometry")
        collectionAdapter.toJson(writer, value.geometry)
        writer.endObject()
    }
}
