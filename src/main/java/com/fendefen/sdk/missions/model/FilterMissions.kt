/*
 * Filter model with one nullable FilterEqual project condition and an empty companion object.
 */
package com.fendefen.sdk.missions.model

import com.squareup.moshi.JsonClass

import com.fendefen.sdk.filter.FilterEqual

@JsonClass(generateAdapter = true)
data class FilterMissions(
    val project: FilterEqual?
) {
    companion object
}
