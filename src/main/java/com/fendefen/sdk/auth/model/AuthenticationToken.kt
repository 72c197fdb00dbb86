/*
 * Holds an access token, a refresh token and an expiry, mapped to snake_case JSON keys.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationToken(
    @Json(name="access_token") val accessToken: String,
    @Json(name="refresh_token") val refreshToken: String,
    @Json(name="expires_in") val expiresIn: Long
)
