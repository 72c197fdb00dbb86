/*
 * Wraps one nullable flag, read from and written under the attached_to_report key.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentProperties(
    @Json(name = "attached_to_report") val attachedToReport: Boolean?
)
