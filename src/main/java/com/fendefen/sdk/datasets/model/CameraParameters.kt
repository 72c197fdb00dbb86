package com.fendefen.sdk.datasets.model

import moshi.Json
import moshi.JsonClass

/**
 * external_params may be null; coords inside it default to an empty list.
 */
@JsonClass(generateAdapter = true)
data class CameraParameters(
  @Json(name = "external_params")
  val externalParams: ExternalParameters?
) {
  @JsonClass(generateAdapter = true)
  data class ExternalParameters(
    val coords: List<Double> = emptyList()
  )
}
