package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonClass

/**
 * Property names are used verbatim as the JSON keys on both read and write.
 */
@JsonClass(generateAdapter = true)
internal class GetTokenRequest (
    val client_id: String,
    val client_secret: String,
    val grant_type: String?,
    val username: String,
    val password: String
)
