package com.fendefen.sdk.comments.model

import com.squareup.moshi.JsonClass

/**
 * Open-ended type string of a comment target: any value read from JSON is kept as-is.
 */
@JsonClass(generateAdapter = true)
data class CommentTargetType(val value: String)
