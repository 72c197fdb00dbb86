package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

/**
 * Open-ended status string of a dataset component: any value read from JSON is kept as-is.
 */
@JsonClass(generateAdapter = true)
data class DatasetStatus(val value: String)
