package com.fendefen.sdk.tags.model

import com.squareup.moshi.JsonClass

/**
 * The list is stored by reference, so later changes to it show through.
 */
@JsonClass(generateAdapter = true)
class TagGroup(val tags: List<Tag>)
