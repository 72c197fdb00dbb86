/*
 * Moshi model pairing a required company id with an optional name.
 */
package com.fendefen.sdk.users.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCompany(val id: String, val name: String?)
