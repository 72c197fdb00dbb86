/*
 * Immutable file dataset; the JSON key _id maps to id, and properties defaults to an empty map
 * when absent.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileDataset(
    val type: String,
    override val ingestion: Ingestion,
    val project: String?,
    val mission: String?,
    @Json(name = "_id") val id: String,
    val name: String,
    val properties: Map<String, Any?> = emptyMap(),
) : Dataset()
