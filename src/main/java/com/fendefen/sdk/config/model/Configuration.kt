/*
 * Server configuration: whether SSO is on, its optional URL, and the current domain.
 */
package com.fendefen.sdk.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configuration(
  val ssoEnabled: Boolean = false,
  @Json(name = "ssoURL")
  val ssoUrl: String?,
  val currentDomain: String
)
