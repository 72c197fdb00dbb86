package com.fendefen.sdk.pilots.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.fendefen.sdk.filter.FilterEqual

/**
 * The filter is stored as given; null is not rejected.
 */
@JsonClass(generateAdapter = true)
class FilterPilots(@Json(name = "user") val userId: FilterEqual?)
