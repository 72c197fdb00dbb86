/*
 * Converts between JSON objects and Annotation values with Moshi, mapping snake_case keys such as
 * creation_date and stroke_dasharray to the model's properties. Each field holds a delegate
 * adapter taken from the Moshi instance at construction. fromJson fills one local per key, then
 * builds the Annotation; toJson writes every property back under its JSON key. Eight keys reject
 * an explicit JSON null, and seven of them also fail when absent. A missing attachments key
 * instead routes construction through Kotlin's synthetic defaults constructor, which is found by
 * reflection once and cached in a volatile field.
 */
package com.fendefen.sdk.annotations.model

import com.fendefen.sdk.common.Color
import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class AnnotationJsonAdapter(moshi: Moshi) : JsonAdapter<Annotation>() {

    /**
     * Key order fixes the index selectName returns, from _id at 0 to properties at 14. The when
     * branches in fromJson rely on these positions, so inserting or reordering a name shifts every
     * branch.
     */
    private val jsonFieldOptions: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "geometry",
        "project",
        "mission",
        "name",
        "description",
        "icon",
        "attachments",
        "creation_user",
        "creation_date",
        "stroke",
        "stroke_dasharray",
        "stroke_width",
        "fill",
        "properties"
    )

    /**
     * Shared String adapter for the required string keys _id, project, name, icon and
     * creation_date; the null checks after each read are what make those keys required.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter(Geometry::class.java, emptySet(), "geometry")

    /**
     * Same String type as idAdapter, but its reads have no null check, so mission, description and
     * creation_user accept JSON null.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "missionId")

    private val attachmentsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "attachmentsId"
    )

    /**
     * Serves both stroke and fill, which are stored as read, null included.
     */
    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "stroke")

    private val strokeDasharrayAdapter: JsonAdapter<List<Double>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(), "strokeDasharray"
        )

    private val strokeWidthAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "strokeWidth")

    private val propertiesAdapter: JsonAdapter<Annotation.Properties> =
        moshi.adapter(Annotation.Properties::class.java, emptySet(), "properties")

    /**
     * Caches the reflective defaults constructor. Volatile makes a constructor found on one thread
     * visible to others; a race only repeats the lookup.
     */
    @field:Volatile
    private var annotationConstructor: Constructor<Annotation>? = null

    override fun fromJson(reader: JsonReader): Annotation {
        reader.beginObject()

        var labeler: String? = null
        var geometry: Geometry? = null
        var missionId: String? = null
        var projectId: String? = null
        var annotationName: String? = null
        var description: String? = null
        var iconId: String? = null
        var attachmentsId: List<String>? = null
        // All bits start set, and only bit 7 (128), the position of attachments among the
        // constructor parameters, is ever cleared, when that key is read.
        var mask0 = -1
        var creationUser: String? = null
        var creationDate: String? = null
        var stroke: Color? = null
        var strokeDasharray: List<Double>? = null
        var strokeWidth: Double? = null
        var fill: Color? = null
        var properties: Annotation.Properties? = null
        while (reader.hasNext()) {
            when (reader.selectName(jsonFieldOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // while an absent key is caught after endObject with missingProperty.
                    labeler = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "_id", reader
                    )
                }

                1 -> {
                    geometry = geometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "geometry", "geometry", reader
                    )
                    continue
                }

                2 -> {
                    projectId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "projectId", "project", reader
                    )
                }

                3 -> {
                    missionId = optionalStringAdapter.fromJson(reader)
                }

                4 -> {
                    annotationName = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                5 -> {
                    description = optionalStringAdapter.fromJson(reader)
                }

                6 -> {
                    iconId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconId", "icon", reader
                    )
                }

                7 -> {
                    attachmentsId = attachmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attachmentsId", "attachments", reader
                    )
                    // -129 is ~128, so this clears bit 7 to record that attachments came from the
                    // JSON.
                    mask0 = mask0 and -129
                    continue
                }

                8 -> {
                    creationUser = optionalStringAdapter.fromJson(reader)
                }

                9 -> {
                    creationDate = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "creationDate", "creation_date", reader
                    )
                }

                10 -> {
                    stroke = colorAdapter.fromJson(reader)
                }

                11 -> {
                    strokeDasharray = strokeDasharrayAdapter.fromJson(reader)
                }

                12 -> {
                    strokeWidth = strokeWidthAdapter.fromJson(reader)
                }

                13 -> {
                    fill = colorAdapter.fromJson(reader)
                }

                14 -> {
                    properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "properties", "properties", reader
                    )
                }
            }
        }
        reader.endObject()

        // mask0 equals -129 only when attachments was read, so every argument is known and the
        // primary constructor is called directly. The cast holds because that branch rejects null.
        // Example: JSON with "attachments": [] lands here, while JSON without the key keeps mask0
        // at -1 and takes the else branch.
        if (mask0 == -129) {
            return Annotation(
                labeler ?: throw Util.missingProperty(
                    "id", "_id", reader
                ),
                geometry ?: throw Util.missingProperty(
                    "geometry", "geometry", reader
                ),
                projectId ?: throw Util.missingProperty(
                    "projectId", "project", reader
                ),
                missionId,
                annotationName ?: throw Util.missingProperty(
                    "name", "name", reader
                ),
                description, iconId ?: throw Util.missingProperty(
                    "iconId", "icon", reader
                ),
                attachmentsId as List<String>,
                creationUser,
                creationDate ?: throw Util.missingProperty(
                    "creationDate", "creation_date", reader
                ), stroke,
                strokeDasharray, strokeWidth, fill,
                properties ?: throw Util.missingProperty(
                    "properties", "properties", reader
                )
            )
        } else {
            // The list names the fifteen constructor parameters, then the int bitmask and the
            // marker type that Kotlin appends to its synthetic defaults constructor. The lookup
            // runs only while the cache is empty.
            val localConstructor = annotationConstructor
                ?: Annotation::class.java.getDeclaredConstructor(
                    String::class.java, Geometry::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, String::class.java,
                    String::class.java, Color::class.java, List::class.java,
                    Double::class.javaObjectType, Color::class.java, Annotation.Properties::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { annotationConstructor = it }
            // mask0 goes in as the bitmask, where a set bit makes the constructor use that
            // parameter's declared default, so attachments takes its default instead of the null
            // held here. The required-key checks still apply, and the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                labeler ?: throw Util.missingProperty(
                    "id", "_id", reader
                ),
                geometry ?: throw Util.missingProperty(
                    "geometry", "geometry", reader
                ),
                projectId ?: throw Util.missingProperty(
                    "projectId", "project", reader
                ),
                missionId,
                annotationName ?: throw Util.missingProperty(
                    "name", "name", reader
                ),
                description, iconId ?: throw Util.missingProperty(
                    "iconId", "icon", reader
                ),
                attachmentsId,
                creationUser,
                creationDate ?: throw Util.missingProperty(
                    "creationDate", "creation_date", reader
                ), stroke,
                strokeDasharray, strokeWidth, fill,
                properties ?: throw Util.missingProperty(
                    "properties", "properties", reader
                ),
                mask0, null
            )
        }
    }

    /**
     * Writes all fifteen keys in the order of jsonFieldOptions; whether null optional values
     * appear depends on the writer's serializeNulls setting. A null Annotation is rejected unless
     * the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Annotation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        idAdapter.toJson(writer, value.annotationId)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("project")
        idAdapter.toJson(writer, value.projectId)
        writer.name("mission")
        optionalStringAdapter.toJson(writer, value.missionId)
        writer.name("name")
        idAdapter.toJson(writer, value.annotationName)
        writer.name("description")
        optionalStringAdapter.toJson(writer, value.description)
        writer.name("icon")
        idAdapter.toJson(writer, value.iconId)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value.attachmentsId)
        writer.name("creation_user")
        optionalStringAdapter.toJson(writer, value.creationUser)
        writer.name("creation_date")
        idAdapter.toJson(writer, value.creationDate)
        writer.name("stroke")
        colorAdapter.toJson(writer, value.stroke)
        writer.name("stroke_dasharray")
        strokeDasharrayAdapter.toJson(writer, value.strokeDasharray)
        writer.name("stroke_width")
        strokeWidthAdapter.toJson(writer, value.strokeWidth)
        writer.name("fill")
        colorAdapter.toJson(writer, value.fill)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Annotation)"
    }
}
