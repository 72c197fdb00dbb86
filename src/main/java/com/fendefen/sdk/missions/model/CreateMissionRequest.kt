/*
 * Request model for creating a mission. @Json maps four properties to snake_case keys. Because
 * name defaults to "" and processSettings to ProcessSettings(), JSON may leave out those two keys
 * when read.
 */
package com.fendefen.sdk.missions.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.mapbox.geojson.Geometry

@JsonClass(generateAdapter = true)
data class CreateMissionRequest(

    @Json(name = "project_id")
    val projectId: String,

    val name: String = "",

    val geometry: Geometry,

    val area: Double,

    @Json(name = "survey_date")
    val missionDate: String,

    @Json(name = "mission_name")
    val missionName: String,

    @Json(name = "number_of_photos")
    val numberOfPhotos: Int,

    val processSettings: ProcessSettings = ProcessSettings()
)
