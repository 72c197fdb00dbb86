/*
 * A named property holding any non-null value and an optional unit.
 */
package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InspectionFolderProperty(
  val name: String,
  val value: Any,
  val unit: String?
)
