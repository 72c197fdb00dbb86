/*
 * Converts ImageDataset objects to and from JSON objects with Moshi. The constructor looks up one
 * delegate adapter per value type, and several are shared: typeAdapter reads every non-null
 * string, stringAdapter every nullable string, and integerAdapter both width and height. fromJson
 * collects the sixteen fields into locals and records in mask0 which defaulted fields were seen.
 * It then builds the object either directly or through the reflectively found defaults
 * constructor, which is cached across calls. toJson writes the same sixteen names in a fixed
 * order.
 */
package com.fendefen.sdk.datasets.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Every delegate adapter is requested here, at construction, so the given Moshi must already
 * supply adapters for Ingestion, Geometry, Sensor, Lens, ImageDatasetComponent and
 * CameraParameters; a failed lookup surfaces when this adapter is built, not while reading.
 */
class ImageDatasetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageDataset>() {
    /**
     * The position of each name in this list is the index selectName returns, so the order must
     * match the when branches in fromJson; for example "_id" is at index 4 and "camera_parameters"
     * at index 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "ingestion", "project",
            "mission", "_id", "name", "categories", "geometry", "components", "width", "height",
            "acquisition_date", "sensor", "lens", "camera_parameters", "vertical_srs_wkt")

    /**
     * Used for every non-nullable string property (type, _id and name); the third argument is only
     * a label for lookup errors.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val ingestionAdapter: JsonAdapter<Ingestion> = moshi.adapter<Ingestion>(Ingestion::class.java,
            emptySet(), "ingestion")

    /**
     * Shared by all nullable string properties: project, mission, acquisition_date and
     * vertical_srs_wkt.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "project")

    private val categoriesAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "categories")

    private val geometryAdapter: JsonAdapter<Geometry?> = moshi.adapter<Geometry?>(Geometry::class.java,
            emptySet(), "geometry")

    private val componentsAdapter: JsonAdapter<List<ImageDatasetComponent>> = moshi.adapter<List<ImageDatasetComponent>>(Types.newParameterizedType(List::class.java,
            ImageDatasetComponent::class.java), emptySet(), "components")

    /**
     * The boxed Integer type lets JSON null become a null Int?; shared by width and height.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "width")

    private val sensorAdapter: JsonAdapter<Sensor?> = moshi.adapter<Sensor?>(Sensor::class.java,
            emptySet(), "sensor")

    private val lensAdapter: JsonAdapter<Lens?> = moshi.adapter<Lens?>(Lens::class.java,
            emptySet(), "lens")

    private val cameraParametersAdapter: JsonAdapter<List<CameraParameters>> = moshi.adapter<List<CameraParameters>>(Types.newParameterizedType(List::class.java,
            CameraParameters::class.java), emptySet(), "cameraParameters")

    @Volatile
    private var cachedConstructor: Constructor<ImageDataset>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(ImageDataset)"

    /**
     * Reads one JSON object. Known names are matched by index and unknown ones are skipped. A
     * required field fails at once if its value is null (unexpectedNull), or after the object ends
     * if the name never appeared (missingProperty).
     */
    public override fun fromJson(reader: JsonReader): ImageDataset {
        var type: String? = null
        var ingestion: Ingestion? = null
        var project: String? = null
        var mission: String? = null
        var id: String? = null
        var name: String? = null
        var categories: List<String>? = null
        var geometry: Geometry? = null
        var components: List<ImageDatasetComponent>? = null
        var width: Int? = null
        var height: Int? = null
        var acquisitionDate: String? = null
        var sensor: Sensor? = null
        var lens: Lens? = null
        var cameraParameters: List<CameraParameters>? = null
        var verticalSrsWkt: String? = null
        // Each bit stands for the constructor parameter at that index, and a set bit means "use
        // the default". Only bits 6 (categories) and 14 (cameraParameters) are ever cleared, since
        // those are the two parameters this adapter treats as defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, before the rest of the object is read.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                1 -> {
                    ingestion = ingestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingestion",
                            "ingestion", reader)
                }
                // Nullable fields accept JSON null and stay null if the name never appears; they
                // need no mask bit because null is passed straight to the constructor.
                2 -> project = stringAdapter.fromJson(reader)
                3 -> mission = stringAdapter.fromJson(reader)
                4 -> {
                    // typeAdapter is reused because it is the non-null String adapter, not because
                    // id relates to type.
                    id = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                }
                5 -> {
                    name = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                6 -> {
                    categories = categoriesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categories", "categories", reader)
                    // Clear bit 6: categories was read, so its default is not needed
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> geometry = geometryAdapter.fromJson(reader)
                8 -> {
                    components = componentsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("components", "components", reader)
                }
                9 -> width = integerAdapter.fromJson(reader)
                10 -> height = integerAdapter.fromJson(reader)
                11 -> acquisitionDate = stringAdapter.fromJson(reader)
                12 -> sensor = sensorAdapter.fromJson(reader)
                13 -> lens = lensAdapter.fromJson(reader)
                14 -> {
                    cameraParameters = cameraParametersAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cameraParameters", "camera_parameters", reader)
                    // Clear bit 14: cameraParameters was read, so its default is not needed
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> verticalSrsWkt = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This test passes only when both defaulted fields were read: 0xffffbfbf is -1 with bits 6
        // (0x40) and 14 (0x4000) cleared. If only categories appeared, mask0 is 0xffffffbf, the
        // test fails, and the reflective path keeps bit 14 set, so cameraParameters gets its
        // default.
        if (mask0 == 0xffffbfbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ImageDataset(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    ingestion = ingestion ?: throw Util.missingProperty("ingestion", "ingestion",
                            reader),
                    project = project,
                    mission = mission,
                    id = id ?: throw Util.missingProperty("id", "_id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    categories = categories as List<String>,
                    geometry = geometry,
                    components = components ?: throw Util.missingProperty("components", "components",
                            reader),
                    width = width,
                    height = height,
                    acquisitionDate = acquisitionDate,
                    sensor = sensor,
                    lens = lens,
                    cameraParameters = cameraParameters as List<CameraParameters>,
                    verticalSrsWkt = verticalSrsWkt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which applies Kotlin
            // default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.cachedConstructor ?: ImageDataset::class.java.getDeclaredConstructor(String::class.java,
            Ingestion::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, Geometry::class.java, List::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Sensor::class.java, Lens::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).apply {
                // Caches the constructor so later reads skip the reflective lookup.
                this@ImageDatasetJsonAdapter.cachedConstructor = this
            }
            // Arguments follow the parameter order given to getDeclaredConstructor. Unread
            // defaulted fields are passed as null and ignored, because their bit in mask0 is still
            // set. The marker argument is always null.
            return localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    ingestion ?: throw Util.missingProperty("ingestion", "ingestion", reader),
                    project,
                    mission,
                    id ?: throw Util.missingProperty("id", "_id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    categories,
                    geometry,
                    components ?: throw Util.missingProperty("components", "components", reader),
                    width,
                    height,
                    acquisitionDate,
                    sensor,
                    lens,
                    cameraParameters,
                    verticalSrsWkt,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes all sixteen names in the same order as options, including nullable ones whose value
     * is null; with Moshi's default writer settings, a null value drops its name unless
     * serializeNulls is enabled.
     */
    public override fun toJson(writer: JsonWriter, value_: ImageDataset?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("ingestion")
        ingestionAdapter.toJson(writer, value_.ingestion)
        writer.name("project")
        stringAdapter.toJson(writer, value_.project)
        writer.name("mission")
        stringAdapter.toJson(writer, value_.mission)
        writer.name("_id")
        // id goes out under "_id", the same name fromJson reads it from.
        typeAdapter.toJson(writer, value_.id)
        writer.name("name")
        typeAdapter.toJson(writer, value_.name)
        writer.name("categories")
        // categories and cameraParameters are non-null in the object, so they are always written
        // as arrays, possibly empty.
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value_.geometry)
        writer.name("components")
        componentsAdapter.toJson(writer, value_.components)
        writer.name("width")
        integerAdapter.toJson(writer, value_.width)
        writer.name("height")
        integerAdapter.toJson(writer, value_.height)
        writer.name("acquisition_date")
        stringAdapter.toJson(writer, value_.acquisitionDate)
        writer.name("sensor")
        sensorAdapter.toJson(writer, value_.sensor)
        writer.name("lens")
        lensAdapter.toJson(writer, value_.lens)
        writer.name("camera_parameters")
        cameraParametersAdapter.toJson(writer, value_.cameraParameters)
        writer.name("vertical_srs_wkt")
        stringAdapter.toJson(writer, value_.verticalSrsWkt)
        writer.endObject()
    }
}
