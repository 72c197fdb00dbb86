package com.fendefen.sdk.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import identity.IdentitySource

/**
 * idps may be an empty list, but the key itself is required.
 */
@JsonClass(generateAdapter = true)
internal data class DescribeLoginParamsResponse (
    val idps: List<IdentityProvider>,
    @Json(name="identity_source") val identitySource: IdentitySource,
    val language: String
)
