/*
 * Holds the optional statistics for a set of bands.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bands(
  val stats: BandsStats?
)
