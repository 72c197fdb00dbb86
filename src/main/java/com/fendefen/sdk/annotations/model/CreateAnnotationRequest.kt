/*
 * Request body for creating an annotation. geometry, project, name and type must be non-null,
 * while the other five properties may be null.
 */
package com.fendefen.sdk.annotations.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAnnotationRequest(
    val geometry: Geometry,
    val project: String,
    val mission: String?,
    val name: String,
    val description: String?,
    val icon: String?,
    val type: String,
    val attachments: List<String>?,
    val properties: Annotation.Properties?
)
