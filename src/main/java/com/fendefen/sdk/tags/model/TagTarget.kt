/*
 * Target of a tag: a required id and an optional type string.
 */
package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TagTarget(
    val id: String,
    val type: String?
)
