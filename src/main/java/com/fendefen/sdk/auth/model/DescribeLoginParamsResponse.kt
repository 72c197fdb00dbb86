/*
 * Login parameters response holding a list of identity providers, an identity source and a
 * language, all required.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescribeLoginParamsResponse (
    val idps: List<IdentityProvider>,
    @Json(name="identity_source") val identitySource: IdentitySource,
    val language: String
)
