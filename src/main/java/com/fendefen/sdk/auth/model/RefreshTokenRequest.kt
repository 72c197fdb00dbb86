package com.fendefen.sdk.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The refresh token request.
 *
 * @property clientId Id of the OAuth client making the request
 * @property clientSecret Secret of the OAuth client making the request
 * @property refreshToken A refresh token
 * @property grantType The OAuth grant type
 */
@JsonClass(generateAdapter = true)
class RefreshTokenRequest(
    @Json(name = "client_id") val clientId: String,
    @Json(name = "client_secret") val clientSecret: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "grant_type") val grantType: String = "refresh_token",
)
