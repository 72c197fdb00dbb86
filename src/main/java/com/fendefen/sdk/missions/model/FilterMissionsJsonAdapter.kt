package com.fendefen.sdk.missions.model

import L7.G_2
import L7.K_2
import L7.t_2
import L7.y_2

import com.fendefen.sdk.filter.FilterEqual

/**
 * project is optional and nullable, so an empty object gives FilterMissions(project = null)
 * without error.
 */
internal class FilterMissionsJsonAdapter(moshi: K_2) : t_2<com.fendefen.sdk.missions.model.FilterMissions>() {
    private val options: y_2.a_2 = y_2.a_2.a("project")

    private val projectAdapter: t_2<FilterEqual?> = moshi.c(
        FilterEqual::class.java,
        emptySet(), "project"
    )

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(FilterMissions)") }

    override fun a(reader: y_2): com.fendefen.sdk.missions.model.FilterMissions {
        var project: FilterEqual? = null
        reader.f()
        while (reader.v()) {
            when (reader.o0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    // An explicit null and an absent key end the same way, with project left null.
                    project = projectAdapter.a(reader)
                }
            }
        }
        reader.k()
        return com.fendefen.sdk.missions.model.FilterMissions(
            project = project,
        )
    }

    /**
     * Null throws. The project key is written even when project is null.
     */
    override fun f(writer: G_2, value: com.fendefen.sdk.missions.model.FilterMissions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.H("project")
        projectAdapter.f(writer, value.project)
        writer.m()
    }
}
