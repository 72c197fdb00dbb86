package com.fendefen.sdk.missions.model

import L7.u_2

import com.fendefen.sdk.filter.FilterEqual

@u_2(generateAdapter = true)
data class FilterMissions(
    val project: FilterEqual?
) {
    /**
     * The empty companion lets extension functions be declared on FilterMissions.Companion.
     */
    companion object
}
