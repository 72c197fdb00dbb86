package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

/**
 * Holds the parameters required to set the properties of an [Annotation].
 *
 * @property annotation ID of the annotation that will be updated.
 * @property properties Properties of the [Annotation] as shown in the UI.
 */
@JsonClass(generateAdapter = true)
class SetAnnotationPropertiesRequest(
    val annotation: String,
    val properties: Annotation.Properties
)
