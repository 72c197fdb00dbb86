/*
 * Converts between JSON objects and CreateAnnotationRequest with Moshi, one key per constructor
 * parameter. fromJson reads known keys into locals and skips unknown ones. When the object ends,
 * it calls the constructor directly with named arguments; with no mask, absent optional keys
 * simply become null. geometry, project, name and type are required: an explicit null fails during
 * reading with unexpectedNull, and an absent key fails afterwards with missingProperty. toJson
 * writes the nine keys back in the order of jsonFieldOptions.
 */
package com.fendefen.sdk.annotations.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CreateAnnotationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAnnotationRequest>() {

    /**
     * Index order must match the when branches in fromJson, from geometry at 0 to properties at 8.
     */
    private val jsonFieldOptions: JsonReader.Options = JsonReader.Options.of(
        "geometry",
        "project",
        "mission",
        "name",
        "description",
        "icon",
        "type",
        "attachments",
        "properties"
    )

    private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter(Geometry::class.java, emptySet(), "geometry")

    /**
     * Shared by the required string keys project, name and type; the throwing null checks after
     * each read enforce that.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "project")

    /**
     * Used for mission, description and icon, which are stored as read, null included.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mission")

    /**
     * Nullable, so attachments may be null or absent; both cases leave the parameter null.
     */
    private val attachmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "attachments"
    )

    /**
     * Declared nullable here, unlike in AnnotationJsonAdapter, so properties may be null or absent
     * in a create request.
     */
    private val propertiesAdapter: JsonAdapter<Annotation.Properties?> =
        moshi.adapter(Annotation.Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): CreateAnnotationRequest {
        reader.beginObject()

        var geometry: Geometry? = null
        var project: String? = null
        var mission: String? = null
        var name: String? = null
        var description: String? = null
        var icon: String? = null
        var type: String? = null
        var attachments: List<String>? = null
        var properties: Annotation.Properties? = null
        while (reader.hasNext()) {
            when (reader.selectName(jsonFieldOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    geometry = geometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "geometry", "geometry", reader
                    )
                }

                1 -> {
                    project = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "project", "project", reader
                    )
                }

                2 -> {
                    mission = optionalStringAdapter.fromJson(reader)
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                4 -> {
                    description = optionalStringAdapter.fromJson(reader)
                }

                5 -> {
                    icon = optionalStringAdapter.fromJson(reader)
                }

                6 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }

                7 -> {
                    attachments = attachmentsAdapter.fromJson(reader)
                }

                8 -> {
                    properties = propertiesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Arguments are checked in parameter order, so when several required keys are absent the
        // error names the first one, for example geometry before project.
        return CreateAnnotationRequest(
            geometry = geometry ?: throw Util.missingProperty(
                "geometry",
                "geometry",
                reader
            ),
            project = project ?: throw Util.missingProperty(
                "project",
                "project",
                reader
            ),
            mission = mission,
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader
            ),
            description = description,
            icon = icon,
            type = type ?: throw Util.missingProperty(
                "type",
                "type",
                reader
            ),
            attachments = attachments,
            properties = properties
        )
    }

    /**
     * A null request is rejected; wrap the adapter with nullSafe() to write null. Whether null
     * optional values are emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CreateAnnotationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("project")
        stringAdapter.toJson(writer, value.project)
        writer.name("mission")
        optionalStringAdapter.toJson(writer, value.mission)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        optionalStringAdapter.toJson(writer, value.description)
        writer.name("icon")
        optionalStringAdapter.toJson(writer, value.icon)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value.attachments)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateAnnotationRequest)"
    }
}
