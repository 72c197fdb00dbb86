/*
 * Holds two optional FilterEqual criteria; projectId travels in JSON as "project", and target goes
 * under its own name.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fendefen.sdk.filter.FilterEqual

@JsonClass(generateAdapter = true)
data class FilterAnnotation(
    @Json(name = "project") val projectId: FilterEqual?,
    val target: FilterEqual?
) {
    class Builder {
        var project: FilterEqual? = null
        var target: FilterEqual? = null
    }
}
