/*
 * Converts VectorDataset objects to and from JSON objects with Moshi, using the keys type,
 * ingestion, project, mission, _id, name, categories, geometry and components. Each field adapter
 * is fetched once from the given Moshi instance when this adapter is built, and both directions
 * reuse it. fromJson gathers each key into a local and records in a bit mask whether categories
 * appeared. It then calls either the plain constructor or a reflective one that lets the class
 * fill in its own categories default. toJson writes every property in a fixed order, with _id
 * carrying the id property.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.mapbox.geojson.Geometry
import java.lang.reflect.Constructor

class VectorDatasetJsonAdapter(moshi: Moshi) : JsonAdapter<VectorDataset>() {
    /**
     * selectName returns the position of a name in this list, so the when branches in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type", "ingestion", "project", "mission", "_id", "name", "categories",
            "geometry", "components"
        )

    /**
     * This one adapter serves type, _id and name alike; the field name passed in only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val ingestionAdapter: JsonAdapter<Ingestion> =
        moshi.adapter(Ingestion::class.java, emptySet(), "ingestion")

    /**
     * Also used for mission, since both are nullable strings.
     */
    private val projectAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "project")

    private val categoriesAdapter: JsonAdapter<List<DatasetCategory>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DatasetCategory::class.java),
            emptySet(), "categories"
        )

    private val geometryAdapter: JsonAdapter<Geometry?> =
        moshi.adapter(Geometry::class.java, emptySet(), "geometry")

    private val componentsAdapter: JsonAdapter<List<VectorDatasetComponent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VectorDatasetComponent::class.java),
            emptySet(), "components"
        )

    /**
     * Keeps the reflective constructor after its first lookup so later reads skip
     * getDeclaredConstructor; if two threads race, each stores an equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<VectorDataset>? = null

    override fun fromJson(reader: JsonReader): VectorDataset {
        // Every bit starts set, and only bit 6 (categories) is ever cleared, so mask0 ends as -1
        // when categories is absent and as 0xffffffbf when it is present.
        var mask0 = -1
        var type: String? = null
        var ingestion: Ingestion? = null
        var project: String? = null
        var mission: String? = null
        var id: String? = null
        var name: String? = null
        var categories: List<DatasetCategory>? = null
        var geometry: Geometry? = null
        var components: List<VectorDatasetComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, name and value together, so extra fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key keeps its last value, and an explicit JSON null for a non-null
                // property throws at once, naming both the Kotlin and the JSON names.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)

                1 -> ingestion = ingestionAdapter.fromJson(reader)
                    ?: throw unexpectedNull("ingestion", "ingestion", reader)

                // project, mission and geometry accept JSON null and stay null when their key is
                // absent.
                2 -> project = projectAdapter.fromJson(reader)

                3 -> mission = projectAdapter.fromJson(reader)

                4 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "_id", reader)

                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)

                6 -> {
                    categories = categoriesAdapter.fromJson(reader)
                        ?: throw unexpectedNull("categories", "categories", reader)
                    // Clearing bit 6 records that categories came from the JSON and must not be
                    // replaced by the class default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> geometry = geometryAdapter.fromJson(reader)

                8 -> {
                    components = componentsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("components", "components", reader)
                }
            }
        }
        reader.endObject()
        // The mask matches only when categories was read, so every argument can go straight to the
        // ordinary constructor; a missing required key still throws missingProperty here.
        if (mask0 == 0xffffffbf.toInt()) {
            return VectorDataset(
                type ?: throw missingProperty("type", "type", reader),
                ingestion ?: throw missingProperty("ingestion", "ingestion", reader),
                project,
                mission,
                id ?: throw missingProperty("id", "_id", reader),
                name ?: throw missingProperty("name", "name", reader),
                categories as List<DatasetCategory>,
                geometry,
                components ?: throw missingProperty("components", "components", reader)
            )
        } else {
            // When categories is absent, the constructor taking the extra int mask and marker is
            // used. Its categories bit is still set, so the class supplies its default list and
            // ignores the null passed in that slot.
            val localConstructor: Constructor<VectorDataset> = this.cachedConstructor
                ?: VectorDataset::class.java.getDeclaredConstructor(
                    String::class.java,
                    Ingestion::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Geometry::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // Required values are checked on this path too, so a missing type, ingestion, _id,
            // name or components key still throws.
            return localConstructor.newInstance(
                type ?: throw missingProperty("type", "type", reader),
                ingestion ?: throw missingProperty("ingestion", "ingestion", reader),
                project,
                mission,
                id ?: throw missingProperty("id", "_id", reader),
                name ?: throw missingProperty("name", "name", reader),
                categories,
                geometry,
                components ?: throw missingProperty("components", "components", reader),
                mask0,
                /* DefaultConstructorMarker */null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VectorDataset?) {
        // A null input is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() is the way to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("ingestion")
        ingestionAdapter.toJson(writer, value.ingestion)
        writer.name("project")
        // A null project, mission or geometry is written as JSON null, which Moshi drops together
        // with its name unless the writer serializes nulls.
        projectAdapter.toJson(writer, value.project)
        writer.name("mission")
        projectAdapter.toJson(writer, value.mission)
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("components")
        componentsAdapter.toJson(writer, value.components)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VectorDataset)"
}
