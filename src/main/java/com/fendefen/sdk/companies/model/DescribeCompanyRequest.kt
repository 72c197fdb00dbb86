/*
 * Request body naming the company to describe, as one required string.
 */
package com.fendefen.sdk.companies.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeCompanyRequest(
  val company: String
)
