/*
 * Holds a sensor's optional exposure time read from "exposure_time".
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sensor(
  @Json(name = "exposure_time")
  val exposureTime: Double?,
)
