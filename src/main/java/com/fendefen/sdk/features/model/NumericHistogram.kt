/*
 * A histogram result carrying a type string and numeric min/max data.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NumericHistogram(
    val type: String,
    val data: NumericHistogramData
) : HistogramResult()
