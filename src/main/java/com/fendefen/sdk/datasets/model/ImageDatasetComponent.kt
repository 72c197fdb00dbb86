package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDatasetComponent(val status: DatasetStatus)
