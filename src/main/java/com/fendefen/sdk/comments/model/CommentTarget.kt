/*
 * Names a target by type and id, both required when parsed.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentTarget(
    val type: CommentTargetType,
    val id: String
)
