package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonClass

/**
 * This class is usable only within its module, and its JSON key matches the property name feature.
 */
@JsonClass(generateAdapter = true)
class DescribeFeatureRequest(val feature: String)
