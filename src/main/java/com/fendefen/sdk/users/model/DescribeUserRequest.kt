package com.fendefen.sdk.users.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both values are stored as given; userId may be null.
 */
@JsonClass(generateAdapter = true)
class DescribeUserRequest(
    @Json(name = "user") val userId: String?,
    @Json(name = "with_company_names") val withGroups: Boolean,
)
