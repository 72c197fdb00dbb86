package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

/**
 * A collection, identified by its id.
 */
@JsonClass(generateAdapter = true)
data class Collection(val id: String)
