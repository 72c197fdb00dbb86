package com.fendefen.sdk.tasks.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.mapbox.geojson.FeatureCollection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

/**
 * A data capture task: "_id" is id and "pic" the pilot in command.
 */
@JsonClass(generateAdapter = true)
data class Task(
    @Json(name = "_id") val id: String,
    val name: String,
    @Json(name = "pic") val pilotId: String?,
    val status: Status,
    val location: Location?,
    val requirement: Requirement?,
) {
    @JsonClass(generateAdapter = true)
    data class Location(@Json(name = "task_area") val taskArea: FeatureCollection)

    @JsonClass(generateAdapter = true)
    data class Requirement(@Json(name = "carrier_type") val carrierType: CarrierType?)

    /**
     * Open-ended status string: any value read from JSON is kept as-is.
     */
    data class Status(val value: String) {
        companion object {
            fun jsonAdapter(): JsonAdapter<Status> = StringValueJsonAdapter("Task.Status", ::Status, Status::value)
        }
    }
}
