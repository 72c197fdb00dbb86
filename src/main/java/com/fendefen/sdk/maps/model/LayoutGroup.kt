/*
 * Layout item nesting a list of further layout items, with id read from "_id" and optional
 * properties whose isSection comes from "is_section".
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutGroup(
    @Json(name = "_id") val id: String,
    val name: String,
    val layers: List<LayoutItem>,
    val properties: Properties?
) : LayoutItem() {

  @JsonClass(generateAdapter = true)
  data class Properties(
      @Json(name = "is_section") val isSection: Boolean?
  )
}
