/*
 * One identity provider, with an alias and a display name read from display_name.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentityProvider(
    val alias: String,
    @Json(name="display_name") val displayName: String
)
