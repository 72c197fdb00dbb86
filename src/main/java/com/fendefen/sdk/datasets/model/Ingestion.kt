/*
 * Holds a dataset's ingestion status as one required string.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ingestion(val status: String)
