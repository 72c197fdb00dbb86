/*
 * Converts FileDataset to and from JSON: fromJson matches keys against options, decodes each value
 * through a delegate adapter, and records in a bit mask whether properties was seen. If it was,
 * the primary constructor runs directly; if not, the Kotlin default-arguments constructor, found
 * by reflection and cached, supplies emptyMap(). toJson writes all seven keys in a fixed order.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * [FileDataset] JSON adapter.
 *
 * A missing `properties` field falls back to the constructor's default value.
 */
class FileDatasetJsonAdapter(moshi: Moshi) : JsonAdapter<FileDataset>() {

    /**
     * Key order sets the indexes selectName returns in fromJson, so reordering keys here means
     * renumbering the when branches.
     */
    private val options = JsonReader.Options.of(
        "type",
        "ingestion",
        "project",
        "mission",
        "_id",
        "name",
        "properties"
    )
    /**
     * Reused for type, _id and name, and each call site turns a JSON null into an unexpectedNull
     * error.
     */
    private val typeAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "type")
    private val ingestionAdapter = moshi.adapter<Ingestion>(Ingestion::class.java, kotlin.collections.emptySet(), "ingestion")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "project")
    /**
     * Built with a parameterized type because a class literal alone would lose the String and Any
     * type arguments.
     */
    private val propertiesAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet(), "properties")

    /**
     * Caches the reflective default-arguments constructor, and volatile makes a value written by
     * one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<FileDataset>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FileDataset)"

    override fun fromJson(reader: JsonReader): FileDataset {
        var type: String? = null
        var ingestion: Ingestion? = null
        var project: String? = null
        var mission: String? = null
        var id: String? = null
        var name: String? = null
        var properties: Map<String, Any?>? = null
        // One bit per constructor parameter, all set at the start, where a cleared bit means the
        // value was read; bit 6 (0x40) belongs to properties, the only parameter with a default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values, so extra server
            // fields don't break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here with unexpectedNull, while a key never
                // seen fails after the loop with missingProperty.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> ingestion = ingestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingestion", "ingestion", reader)
                2 -> project = stringAdapter.fromJson(reader)
                3 -> mission = stringAdapter.fromJson(reader)
                4 -> id = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                5 -> name = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> {
                    properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                    // Clears bit 6: -1 and 0xFFFFFFBF gives 0xFFFFFFBF, marking properties as
                    // supplied.
                    mask = mask and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()

        // Equal only when properties was read, so the non-null assertion below cannot fail.
        if (mask == 0xFFFFFFBF.toInt()) {
            return FileDataset(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                ingestion = ingestion ?: throw Util.missingProperty("ingestion", "ingestion", reader),
                project = project,
                mission = mission,
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                properties = properties!!
            )
        } else {
            // The parameters are the seven properties, then the int mask and the
            // DefaultConstructorMarker that Kotlin appends to default-argument constructors.
            val localConstructor = constructorRef ?: FileDataset::class.java.getDeclaredConstructor(
                String::class.java,
                Ingestion::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            )
            constructorRef = localConstructor
            // Example: JSON without properties leaves mask at -1, so bit 6 is set and the
            // constructor substitutes emptyMap() for the null passed in.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                ingestion ?: throw Util.missingProperty("ingestion", "ingestion", reader),
                project,
                mission,
                id ?: throw Util.missingProperty("id", "_id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                properties,
                mask,
                null
            )
        }
    }

    /**
     * Project and mission are written even when null, and the writer's serializeNulls setting
     * decides whether a null shows up in the output.
     */
    override fun toJson(writer: JsonWriter, value_: FileDataset?) {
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
        typeAdapter.toJson(writer, value_.id)
        writer.name("name")
        typeAdapter.toJson(writer, value_.name)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
