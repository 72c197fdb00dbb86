package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body naming the dataset to describe; serialized as a single-key
 * object `{"dataset": ...}`.
 */
@JsonClass(generateAdapter = true)
class DescribeDatasetRequest(@Json(name = "dataset") val id: String)
