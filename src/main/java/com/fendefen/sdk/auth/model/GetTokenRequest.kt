package com.fendefen.sdk.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The @Json names are the JSON keys on both read and write.
 */
@JsonClass(generateAdapter = true)
class GetTokenRequest (
    @Json(name = "client_id") val clientId: String,
    @Json(name = "client_secret") val clientSecret: String,
    @Json(name = "grant_type") val grantType: String?,
    val username: String,
    val password: String
)
