package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonClass

/**
 * Stores tag as passed.
 */
@JsonClass(generateAdapter = true)
class CreateTagResponse(val tag: Tag)
