package com.fendefen.sdk.auth.model

import com.squareup.moshi.Json

/**
 * Where the users of a domain sign in: EXTERNAL means only through an identity provider.
 */
enum class IdentitySource {
    @Json(name = "local") LOCAL,
    @Json(name = "external") EXTERNAL,
}
