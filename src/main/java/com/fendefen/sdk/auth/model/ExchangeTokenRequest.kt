/*
 * Token exchange request whose property names are themselves the JSON keys; three of its fields
 * are nullable.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeTokenRequest (
    val client_id: String,
    val client_secret: String,
    val grant_type: String?,
    val subject_token: String?,
    val subject_token_type: String?
)
