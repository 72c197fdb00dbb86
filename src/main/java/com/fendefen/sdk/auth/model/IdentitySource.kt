package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonClass

/**
 * Where the users of a domain sign in, kept as the raw string; EXTERNAL means only through an
 * identity provider.
 */
@JsonClass(generateAdapter = true)
data class IdentitySource(val value: String) {
    companion object {
        val EXTERNAL = IdentitySource("external")
    }
}
