/*
 * Converts CreateImageDatasetRequest to and from JSON. Each key is the property's own name, except
 * that exifOrientation maps to exif_orientation. fromJson matches keys by their position in the
 * options table and hands each value to a typed delegate adapter obtained from the Moshi instance.
 * It holds the values in locals and builds the object only after the closing brace. Only type has
 * a default, and bit 9 of mask0 tracks it; the required name and components are checked after the
 * loop on both construction paths. toJson writes all ten keys in a fixed order.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateImageDatasetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateImageDatasetRequest>() {

    @Volatile
    private var constructorRef: Constructor<CreateImageDatasetRequest>? = null

    /**
     * The when branches in fromJson use the positions 0 to 9 in this list, so reordering or
     * inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "project",
        "mission",
        "flight",
        "geometry",
        "width",
        "height",
        "exif_orientation",
        "components",
        "type",
    )
    /**
     * Shared by name and type, which both reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared by project, mission and flight, which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "project")
    /**
     * Unlike name and components, geometry has no null check, so whatever this delegate returns,
     * null included, is stored.
     */
    private val geometryAdapter = moshi.adapter<com.mapbox.geojson.Geometry?>(com.mapbox.geojson.Geometry::class.java, emptySet(), "geometry")
    /**
     * javaObjectType gives the boxed Integer, so width, height and exif_orientation can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")
    /**
     * The parameterized List<CreateDatasetImageComponent> type lets Moshi supply a list adapter
     * whose elements go through the component's own adapter.
     */
    private val componentsAdapter = moshi.adapter<List<CreateDatasetImageComponent>>(
        Types.newParameterizedType(List::class.java, CreateDatasetImageComponent::class.java),
        emptySet(),
        "components",
    )

    override fun fromJson(reader: JsonReader): CreateImageDatasetRequest {
        var name: String? = null
        // A set bit means the parameter was absent and takes its default value.
        var mask0 = -1
        var project: String? = null
        var mission: String? = null
        var flight: String? = null
        var geometry: com.mapbox.geojson.Geometry? = null
        var width: Int? = null
        var height: Int? = null
        var exifOrientation: Int? = null
        var components: List<CreateDatasetImageComponent>? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for name fails immediately. An absent name is caught only after
                // the loop.
                0 -> name = stringAdapter.fromJson(reader) ?: run {
                    throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> project = nullableStringAdapter.fromJson(reader)
                2 -> mission = nullableStringAdapter.fromJson(reader)
                3 -> flight = nullableStringAdapter.fromJson(reader)
                4 -> geometry = geometryAdapter.fromJson(reader)
                5 -> width = nullableIntAdapter.fromJson(reader)
                6 -> height = nullableIntAdapter.fromJson(reader)
                7 -> exifOrientation = nullableIntAdapter.fromJson(reader)
                // Same rule as name: JSON null throws here, and a missing key throws at
                // construction.
                8 -> components = componentsAdapter.fromJson(reader) ?: run {
                    throw Util.unexpectedNull("components", "components", reader)
                }
                9 -> {
                    // type may be absent, but if present it must not be null, because a null would
                    // otherwise be handed on as if it had been supplied.
                    type = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // Clearing bit 9 marks type as supplied. From -1 this gives -513, which is
                    // every bit except 512.
                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when type was read, since -513 is exactly (1 shl 9).inv(). Then all
        // parameters are known, the plain constructor is used, and the cast of type cannot fail.
        if (mask0 == (1 shl 9).inv()) {
            return CreateImageDatasetRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                project = project,
                mission = mission,
                flight = flight,
                geometry = geometry,
                width = width,
                height = height,
                exifOrientation = exifOrientation,
                components = components ?: throw Util.missingProperty("components", "components", reader),
                type = type as String,
            )
        } else {
            // The synthetic defaults constructor fills in absent parameters.
            val localConstructor: Constructor<CreateImageDatasetRequest> = this.constructorRef
                ?: CreateImageDatasetRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    com.mapbox.geojson.Geometry::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments must follow the reflected signature's order. type is null here, and
            // because bit 9 of mask0 is still set, the constructor substitutes "image" for it. The
            // final null fills the marker parameter.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                project,
                mission,
                flight,
                geometry,
                width,
                height,
                exifOrientation,
                components ?: throw Util.missingProperty("components", "components", reader),
                type,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Whether null properties appear as keys is
     * decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CreateImageDatasetRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("project")
        nullableStringAdapter.toJson(writer, value.project)
        writer.name("mission")
        nullableStringAdapter.toJson(writer, value.mission)
        writer.name("flight")
        nullableStringAdapter.toJson(writer, value.flight)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        // Written under the snake_case key that fromJson matches at option index 7, so reading the
        // output back restores exifOrientation.
        writer.name("exif_orientation")
        nullableIntAdapter.toJson(writer, value.exifOrientation)
        writer.name("components")
        componentsAdapter.toJson(writer, value.components)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateImageDatasetRequest)"
}
