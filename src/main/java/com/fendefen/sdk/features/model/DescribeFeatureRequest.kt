package com.fendefen.sdk.features.model

import moshi.JsonClass

/**
 * This class is usable only within its module, and its JSON key matches the property name feature.
 */
@JsonClass(generateAdapter = true)
internal class DescribeFeatureRequest(val feature: String)
