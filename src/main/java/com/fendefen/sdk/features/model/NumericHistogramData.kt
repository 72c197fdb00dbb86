package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonClass

/**
 * A min and max pair.
 */
@JsonClass(generateAdapter = true)
data class NumericHistogramData(val min: Float, val max: Float)
