/*
 * Carries one required project string, stored under the JSON key "project".
 */
package com.fendefen.sdk.projects.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeProjectRequest(
  val project: String
)
