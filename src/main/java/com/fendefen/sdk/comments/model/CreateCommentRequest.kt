/*
 * Carries a comment body and required target, a nullable creation date and attachment ids, and
 * properties that default to null.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCommentRequest(
    val body: String,
    val target: CommentTarget,
    @Json(name = "creation_date") val creationDate: String?,
    @Json(name = "attachments") val attachmentIds: List<String>?,
    val properties: CommentProperties? = null
)
