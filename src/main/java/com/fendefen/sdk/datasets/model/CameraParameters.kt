/*
 * Camera settings holding optional external parameters, whose coordinate list defaults to empty
 * when it is absent.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
