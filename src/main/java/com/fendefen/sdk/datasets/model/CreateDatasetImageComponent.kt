package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass

/**
 * A component of an image dataset; named `image` by default.
 */
@JsonClass(generateAdapter = true)
class CreateDatasetImageComponent(
    val name: String = "image",
)
