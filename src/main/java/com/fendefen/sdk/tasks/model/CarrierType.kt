package com.fendefen.sdk.tasks.model

import com.squareup.moshi.JsonClass

/**
 * Open-ended carrier type string of a task requirement: any value read from JSON is kept as-is.
 */
@JsonClass(generateAdapter = true)
data class CarrierType(val value: String)
