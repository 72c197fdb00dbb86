/*
 * Histogram result kept when only the type string is known.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnknownHistogramType(
    val type: String
) : HistogramResult()
