/*
 * Request body holding a domain and an email, both required strings.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeLoginParamsRequest (
    val domain: String,
    val email: String
)
