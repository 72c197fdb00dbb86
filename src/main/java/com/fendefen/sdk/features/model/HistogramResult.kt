package com.fendefen.sdk.features.model

/**
 * Base of the histogram results a feature collection attribute can give.
 */
sealed class HistogramResult
