/*
 * Snapshot of the detail panel for one annotation: the annotation, its photos and its properties
 * state, plus the id, name, trimmed description and geometry read from it at construction.
 */
package annotation2

import app.ui.attachments.ImageAttachmentItem
import com.fendefen.sdk.annotations.model.Annotation
import com.mapbox.geojson.Geometry

data class AnnotationDetailsViewState(
    val annotation: Annotation,
    val attachments: List<ImageAttachmentItem>,
    val propertiesState: PropertiesState
) {
    val annotationId: String = annotation.annotationId
    val name: String? = annotation.annotationName
    val description: String = annotation.description?.trim() ?: ""
    val geometry: Geometry = annotation.geometry
}
