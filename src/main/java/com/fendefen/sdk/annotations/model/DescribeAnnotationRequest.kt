/*
 * Request carrying one required annotation string; Moshi generates its JSON adapter.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeAnnotationRequest(
    val annotation: String
)
