package com.fendefen.sdk.config.model

import moshi.Json
import moshi.JsonClass

/**
 * ssoEnabled defaults to false when absent; currentDomain is required.
 */
@JsonClass(generateAdapter = true)
data class Configuration(
  val ssoEnabled: Boolean = false,
  @Json(name = "ssoURL")
  val ssoUrl: String?,
  val currentDomain: String
)
