/*
 * Query filter for listing datasets, in which every field is an optional FilterEqual except
 * categories, which uses FilterAll; sourceName travels under the dotted JSON key source.name.
 */
package com.fendefen.sdk.datasets.model

import com.fendefen.sdk.filter.FilterAll
import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterDatasets(
    val project: FilterEqual?,
    val mission: FilterEqual?,
    val flight: FilterEqual?,
    val name: FilterEqual?,
    val categories: FilterAll?,
    val type: FilterEqual?,
    @Json(name = "source.name")
    val sourceName: FilterEqual?
) {

    /**
     * [FilterDatasets] Builder.
     */
    class Builder {
        /**
         * The builder holds only project and flight, and both start as null.
         */
        var project: FilterEqual? = null
        var flight: FilterEqual? = null
    }
}
