package com.fendefen.sdk.missions.model

import L7.p_2
import L7.u_2

import com.mapbox.geojson.Geometry

/**
 * Only name and processSettings have defaults, so only those keys may be absent from JSON.
 */
@u_2(generateAdapter = true)
data class CreateMissionRequest(

    @p_2(name = "project_id")
    val projectId: String,

    val name: String = "",

    val geometry: Geometry,

    val area: Double,

    @p_2(name = "survey_date")
    val missionDate: String,

    @p_2(name = "mission_name")
    val missionName: String,

    @p_2(name = "number_of_photos")
    val numberOfPhotos: Int,

    val processSettings: ProcessSettings = ProcessSettings()
)
