/*
 * Holds two optional equality filters written under the dotted keys target.id and target.type;
 * both default to null.
 */
package com.fendefen.sdk.comments.model

import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FilterComments(
    @Json(name = "target.id") val targetId: FilterEqual? = null,
    @Json(name = "target.type") val targetType: FilterEqual? = null,
)
