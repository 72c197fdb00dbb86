/*
 * Holds one comment mapped by Moshi, with the _id, attachments, creation_user and creation_date
 * keys renamed; attachments and creation date may be null.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "_id") val id: String,
    val body: String,
    @Json(name = "attachments") val attachmentIds: List<String>?,
    @Json(name = "creation_user") val creationUser: String,
    @Json(name = "creation_date") val creationDate: String?
)
