/*
 * Moshi model of a user whose id reads from _id; companies and displayName default when absent.
 */
package com.fendefen.sdk.users.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "_id") val id: String,
    val companies: List<UserCompany> = emptyList(),
    val profile: String,
    val displayName: String = "",
    val email: String?,
)
