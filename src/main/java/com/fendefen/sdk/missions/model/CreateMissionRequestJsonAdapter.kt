package com.fendefen.sdk.missions.model

import L7.G_2
import L7.K_2
import L7.t_2
import L7.y_2

import N7.b_2

import com.mapbox.geojson.Geometry

import java.lang.reflect.Constructor

/**
 * Only name and processSettings may be absent. Every other key is required, and no key accepts
 * null.
 */
internal class CreateMissionRequestJsonAdapter(moshi: K_2) : t_2<CreateMissionRequest>() {

    /**
     * Case numbers in a() follow this order. Bits in _mask0 follow constructor parameter order,
     * which matches it.
     */
    private val options: y_2.a_2 = y_2.a_2.a(
        "project_id", "name", "geometry", "area", "survey_date",
        "mission_name", "number_of_photos", "processSettings"
    )

    /**
     * Used for project_id, name, survey_date and mission_name.
     */
    private val stringAdapter: t_2<String> = moshi.c(
        String::class.java, emptySet(),
        "projectId"
    )

    private val geometryAdapter: t_2<Geometry> = moshi.c(
        Geometry::class.java,
        emptySet(), "geometry"
    )

    private val doubleAdapter: t_2<Double> = moshi.c(
        Double::class.java,
        emptySet(),
        "area"
    )

    private val intAdapter: t_2<Int> = moshi.c(
        Int::class.java, emptySet(),
        "numberOfPhotos"
    )

    private val processSettingsAdapter: t_2<ProcessSettings> =
        moshi.c(ProcessSettings::class.java, emptySet(), "processSettings")

    @Volatile
    private var cachedConstructor: Constructor<CreateMissionRequest>? = null

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(CreateMissionRequest)") }

    override fun a(reader: y_2): CreateMissionRequest {
        var projectId: String? = null
        var name: String? = null
        var geometry: Geometry? = null
        // Nullable so that an absent key can be told apart from a real 0.0. The same holds for
        // numberOfPhotos and 0.
        var area: Double? = null
        var missionDate: String? = null
        var missionName: String? = null
        var numberOfPhotos: Int? = null
        var processSettings: ProcessSettings? = null
        // All bits set. Bit 1 (name) and bit 7 (processSettings) are cleared as those keys are
        // read.
        var `_mask0` = -1
        reader.f()
        while (reader.v()) {
            // Unknown keys set nothing, and a key given twice keeps its last value.
            when (reader.o0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    // An explicit null fails here, while an absent required key fails only after
                    // the loop.
                    projectId = stringAdapter.a(reader)
                        ?: throw b_2.l("projectId", "project_id", reader)
                }

                1 -> {
                    name = stringAdapter.a(reader)
                        ?: throw b_2.l("name", "name", reader)
                    // -1 with bit 1 cleared gives -3.
                    `_mask0` = `_mask0` and 2.inv()
                }

                2 -> {
                    geometry = geometryAdapter.a(reader)
                        ?: throw b_2.l("geometry", "geometry", reader)
                }

                3 -> {
                    area = doubleAdapter.a(reader)
                        ?: throw b_2.l("area", "area", reader)
                }

                4 -> {
                    missionDate = stringAdapter.a(reader)
                        ?: throw b_2.l("missionDate", "survey_date", reader)
                }

                5 -> {
                    missionName = stringAdapter.a(reader)
                        ?: throw b_2.l("missionName", "mission_name", reader)
                }

                6 -> {
                    numberOfPhotos = intAdapter.a(reader)
                        ?: throw b_2.l("numberOfPhotos", "number_of_photos", reader)
                }

                7 -> {
                    processSettings = processSettingsAdapter.a(reader)
                        ?: throw b_2.l("processSettings", "processSettings", reader)
                    // Clearing 0x80 as well gives -131 when both optional fields were read.
                    `_mask0` = `_mask0` and 0x80.inv()
                }
            }
        }
        reader.k()
        // -131 means both defaulted fields arrived, so the casts below cannot fail and no
        // reflection is needed.
        return when (`_mask0`) {
            -131 -> {
                CreateMissionRequest(
                    projectId = projectId ?: throw b_2.f("projectId", "project_id", reader),
                    name = name as String,
                    geometry = geometry ?: throw b_2.f("geometry", "geometry", reader),
                    area = area ?: throw b_2.f("area", "area", reader),
                    missionDate = missionDate ?: throw b_2.f("missionDate", "survey_date", reader),
                    missionName = missionName ?: throw b_2.f("missionName", "mission_name", reader),
                    numberOfPhotos = numberOfPhotos
                        ?: throw b_2.f("numberOfPhotos", "number_of_photos", reader),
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
                        b_2.c
                    ).also { this.cachedConstructor = it }
                // Arguments keep constructor order. A field whose bit is still set gets its
                // default, e.g. -3 means only processSettings is defaulted.
                localConstructor.newInstance(
                    projectId ?: throw b_2.f("projectId", "project_id", reader),
                    name,
                    geometry ?: throw b_2.f("geometry", "geometry", reader),
                    area ?: throw b_2.f("area", "area", reader),
                    missionDate ?: throw b_2.f("missionDate", "survey_date", reader),
                    missionName ?: throw b_2.f("missionName", "mission_name", reader),
                    numberOfPhotos
                        ?: throw b_2.f("numberOfPhotos", "number_of_photos", reader),
                    processSettings,
                    `_mask0`,
                    null
                )
            }
        }
    }

    /**
     * Null throws. name and processSettings are always written, even when they hold defaults.
     */
    override fun f(writer: G_2, value: CreateMissionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.H("project_id")
        stringAdapter.f(writer, value.projectId)
        writer.H("name")
        stringAdapter.f(writer, value.name)
        writer.H("geometry")
        geometryAdapter.f(writer, value.geometry)
        writer.H("area")
        doubleAdapter.f(writer, value.area)
        writer.H("survey_date")
        stringAdapter.f(writer, value.missionDate)
        writer.H("mission_name")
        stringAdapter.f(writer, value.missionName)
        writer.H("number_of_photos")
        intAdapter.f(writer, value.numberOfPhotos)
        writer.H("processSettings")
        processSettingsAdapter.f(writer, value.processSettings)
        writer.m()
    }
}
