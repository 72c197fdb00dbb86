package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body listing the datasets to delete.
 */
@JsonClass(generateAdapter = true)
class DeleteDatasetsRequest(@Json(name = "datasets") val datasetIds: List<String>)
