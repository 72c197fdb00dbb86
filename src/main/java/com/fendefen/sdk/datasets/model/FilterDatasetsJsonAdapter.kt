/*
 * Moshi adapter for FilterDatasets that treats every field as optional: fromJson leaves any absent
 * or JSON-null key as null and never throws for a missing field, and toJson writes all seven keys
 * in the same order as options.
 */
package com.fendefen.sdk.datasets.model

import com.fendefen.sdk.filter.FilterAll
import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterDatasetsJsonAdapter(moshi: Moshi) : JsonAdapter<FilterDatasets>() {
    /**
     * Index order must match the when branches in fromJson; the last key is the literal dotted
     * string source.name, not a nested object.
     */
    private val options = JsonReader.Options.of("project", "mission", "flight", "name", "categories", "type", "source.name")
    /**
     * One nullable adapter serves all six FilterEqual fields.
     */
    private val equalAdapter: JsonAdapter<FilterEqual?> = moshi.adapter(FilterEqual::class.java, emptySet(), "project")
    private val categoriesAdapter: JsonAdapter<FilterAll?> = moshi.adapter(FilterAll::class.java, emptySet(), "categories")

    override fun toString(): String = "GeneratedJsonAdapter(FilterDatasets)"

    override fun fromJson(reader: JsonReader): FilterDatasets {
        var project: FilterEqual? = null
        var mission: FilterEqual? = null
        var flight: FilterEqual? = null
        var name: FilterEqual? = null
        var categories: FilterAll? = null
        var type: FilterEqual? = null
        var sourceName: FilterEqual? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> project = equalAdapter.fromJson(reader)
                1 -> mission = equalAdapter.fromJson(reader)
                2 -> flight = equalAdapter.fromJson(reader)
                3 -> name = equalAdapter.fromJson(reader)
                4 -> categories = categoriesAdapter.fromJson(reader)
                5 -> type = equalAdapter.fromJson(reader)
                6 -> sourceName = equalAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FilterDatasets(
            project = project,
            mission = mission,
            flight = flight,
            name = name,
            categories = categories,
            type = type,
            sourceName = sourceName,
        )
    }

    /**
     * Nulls are passed to the delegate adapters, so an absent filter either appears as null or is
     * dropped, depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FilterDatasets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project")
        equalAdapter.toJson(writer, value_.project)
        writer.name("mission")
        equalAdapter.toJson(writer, value_.mission)
        writer.name("flight")
        equalAdapter.toJson(writer, value_.flight)
        writer.name("name")
        equalAdapter.toJson(writer, value_.name)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("type")
        equalAdapter.toJson(writer, value_.type)
        writer.name("source.name")
        equalAdapter.toJson(writer, value_.sourceName)
        writer.endObject()
    }
}
