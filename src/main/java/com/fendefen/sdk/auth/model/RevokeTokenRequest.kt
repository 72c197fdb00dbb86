package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonClass

/**
 * The revoke token request.
 *
 * @property token the access or refresh token to remove
 */
@JsonClass(generateAdapter = true)
class RevokeTokenRequest(
    val token: String,
)
