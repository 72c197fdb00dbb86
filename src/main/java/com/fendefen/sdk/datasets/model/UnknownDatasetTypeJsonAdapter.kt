/*
 * Converts UnknownDatasetType, which DatasetFallbackAdapter uses for dataset type labels it does
 * not recognise, to and from JSON. fromJson scans the object once, matches each key against
 * options and decodes it with a per-field adapter. It builds the result after endObject, so a
 * missing type or ingestion is reported only at the end. toJson writes the four keys in a fixed
 * order: type, ingestion, project, mission.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * type and ingestion are required; project and mission may be null or absent. Other keys are
 * skipped.
 */
class UnknownDatasetTypeJsonAdapter(moshi: Moshi) : JsonAdapter<UnknownDatasetType>() {
    /**
     * The when in fromJson depends on this order: index 0 is type, 1 is ingestion, 2 is project
     * and 3 is mission.
     */
    private val options = JsonReader.Options.of("type", "ingestion", "project", "mission")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val ingestionAdapter: JsonAdapter<Ingestion> = moshi.adapter(Ingestion::class.java, emptySet(), "ingestion")
    /**
     * One nullable String adapter serves project and mission.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "project")

    override fun toString(): String = "GeneratedJsonAdapter(UnknownDatasetType)"

    override fun fromJson(reader: JsonReader): UnknownDatasetType {
        var type: String? = null
        var ingestion: Ingestion? = null
        var project: String? = null
        var mission: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for type throws immediately, unlike an absent key, which throws only
                // after the object ends.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> ingestion = ingestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingestion", "ingestion", reader)
                // project and mission accept null, so an explicit null and an absent key both
                // leave the field null.
                2 -> project = stringAdapter.fromJson(reader)
                3 -> mission = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UnknownDatasetType(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            ingestion = ingestion ?: throw Util.missingProperty("ingestion", "ingestion", reader),
            project = project,
            mission = mission,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnknownDatasetType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("ingestion")
        ingestionAdapter.toJson(writer, value_.ingestion)
        writer.name("project")
        // Whether a null project is written as a JSON null or its name is dropped depends on the
        // writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.project)
        writer.name("mission")
        stringAdapter.toJson(writer, value_.mission)
        writer.endObject()
    }
}
