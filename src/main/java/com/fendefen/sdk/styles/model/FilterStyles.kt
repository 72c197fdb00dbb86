/*
 * Optional user, project and company equality filters for a style search, each defaulting to null.
 */
package com.fendefen.sdk.styles.model

import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FilterStyles(
    val user: FilterEqual? = null,
    val project: FilterEqual? = null,
    val company: FilterEqual? = null
)
