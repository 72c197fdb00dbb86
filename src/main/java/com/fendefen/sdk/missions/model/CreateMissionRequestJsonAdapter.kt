/*
 * Converts CreateMissionRequest to and from a JSON object with eight keys, using String, Geometry,
 * Double, Int and ProcessSettings adapters taken from the given Moshi. fromJson reads keys in any
 * order into nullable locals. It records in a bit mask whether the two defaulted parameters, name
 * and processSettings, were present. With both present it calls the constructor directly;
 * otherwise it calls a reflectively found default-argument constructor cached in a volatile field.
 * toJson writes all eight keys in a fixed order.
 */
package com.fendefen.sdk.missions.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import com.mapbox.geojson.Geometry

import java.lang.reflect.Constructor

internal class CreateMissionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateMissionRequest>() {

    /**
     * The position in this list is the selectName result, and it must line up with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "project_id", "name", "geometry", "area", "survey_date",
        "mission_name", "number_of_photos", "processSettings"
    )

    /**
     * One String adapter serves project_id, name, survey_date and mission_name; "projectId" is
     * only the field name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "projectId"
    )

    private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter(
        Geometry::class.java,
        emptySet(), "geometry"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "area"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "numberOfPhotos"
    )

    private val processSettingsAdapter: JsonAdapter<ProcessSettings> =
        moshi.adapter(ProcessSettings::class.java, emptySet(), "processSettings")

    /**
     * Set on the first use of the default-argument path; concurrent first uses may each look it
     * up, and the volatile write makes the stored value visible to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<CreateMissionRequest>? = null

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(CreateMissionRequest)") }

    override fun fromJson(reader: JsonReader): CreateMissionRequest {
        var projectId: String? = null
        var name: String? = null
        var geometry: Geometry? = null
        var area: Double? = null
        var missionDate: String? = null
        var missionName: String? = null
        var numberOfPhotos: Int? = null
        var processSettings: ProcessSettings? = null
        // Bit i stands for constructor parameter i; starting from -1 every bit is set, and only
        // bit 1 (name) and bit 7 (processSettings) are cleared when their keys are read.
        var `_mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for any key throws unexpectedNull, naming both the property
                    // and the JSON key; absence is checked only after the object ends.
                    projectId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("projectId", "project_id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    // 2.inv() clears bit 1, marking that name was supplied so its "" default is
                    // not applied.
                    `_mask0` = `_mask0` and 2.inv()
                }

                2 -> {
                    geometry = geometryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("geometry", "geometry", reader)
                }

                3 -> {
                    area = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("area", "area", reader)
                }

                4 -> {
                    missionDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("missionDate", "survey_date", reader)
                }

                5 -> {
                    missionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("missionName", "mission_name", reader)
                }

                6 -> {
                    numberOfPhotos = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numberOfPhotos", "number_of_photos", reader)
                }

                7 -> {
                    processSettings = processSettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("processSettings", "processSettings", reader)
                    // 0x80.inv() clears bit 7, the processSettings parameter, so its
                    // ProcessSettings() default is skipped.
                    `_mask0` = `_mask0` and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -131 is the complement of 2 or 128, so both defaulted keys were read. Example: if only
        // name is missing, -1 and the complement of 128 give -129, which falls to the else branch
        // with bit 1 still set.
        return when (`_mask0`) {
            -131 -> {
                // The casts on name and processSettings hold because their bits are cleared only
                // after a non-null read; any missing required key throws missingProperty.
                CreateMissionRequest(
                    projectId = projectId ?: throw Util.missingProperty("projectId", "project_id", reader),
                    name = name as String,
                    geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
                    area = area ?: throw Util.missingProperty("area", "area", reader),
                    missionDate = missionDate ?: throw Util.missingProperty("missionDate", "survey_date", reader),
                    missionName = missionName ?: throw Util.missingProperty("missionName", "mission_name", reader),
                    numberOfPhotos = numberOfPhotos
                        ?: throw Util.missingProperty("numberOfPhotos", "number_of_photos", reader),
                    processSettings = processSettings as ProcessSettings
                )
            }

            else -> {
                // Missing optional fields: use the synthetic constructor that applies the defaults
                val localConstructor: Constructor<CreateMissionRequest> =
                    this.cachedConstructor ?: CreateMissionRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Geometry::class.java,
                        Double::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        ProcessSettings::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
                // Arguments follow parameter order, and name or processSettings may be null here.
                // A parameter whose bit is still set in the mask gets its declared default
                // instead, and the trailing null fills the marker parameter.
                localConstructor.newInstance(
                    projectId ?: throw Util.missingProperty("projectId", "project_id", reader),
                    name,
                    geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
                    area ?: throw Util.missingProperty("area", "area", reader),
                    missionDate ?: throw Util.missingProperty("missionDate", "survey_date", reader),
                    missionName ?: throw Util.missingProperty("missionName", "mission_name", reader),
                    numberOfPhotos
                        ?: throw Util.missingProperty("numberOfPhotos", "number_of_photos", reader),
                    processSettings,
                    `_mask0`,
                    null
                )
            }
        }
    }

    /**
     * Null input is refused; wrap the adapter with nullSafe() to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value: CreateMissionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order under its @Json name, so the output can be read
        // back by fromJson.
        writer.beginObject()
        writer.name("project_id")
        stringAdapter.toJson(writer, value.projectId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("area")
        doubleAdapter.toJson(writer, value.area)
        writer.name("survey_date")
        stringAdapter.toJson(writer, value.missionDate)
        writer.name("mission_name")
        stringAdapter.toJson(writer, value.missionName)
        writer.name("number_of_photos")
        intAdapter.toJson(writer, value.numberOfPhotos)
        writer.name("processSettings")
        processSettingsAdapter.toJson(writer, value.processSettings)
        writer.endObject()
    }
}
