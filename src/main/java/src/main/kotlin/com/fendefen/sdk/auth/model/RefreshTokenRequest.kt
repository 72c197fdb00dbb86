package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonClass

/**
 * The refresh token request.
 *
 * @property client_id Id of the OAuth client making the request
 * @property client_secret Secret of the OAuth client making the request
 * @property refresh_token A refresh token
 * @property grant_type The OAuth grant type
 */
@JsonClass(generateAdapter = true)
class RefreshTokenRequest(
    val client_id: String,
    val client_secret: String,
    val refresh_token: String,
    val grant_type: String = "refresh_token",
)
