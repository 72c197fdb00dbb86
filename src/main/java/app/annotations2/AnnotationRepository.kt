/*
 * Wraps the annotation service client in suspend calls that search a project's annotations, create
 * one annotation and delete one by id. Searches go through runRequest, which is handed a lambda
 * taking page and limit for each service call. The results are then narrowed by mission in memory.
 */
package app.annotations2

import wrappers.AnnotationApi
import app.filters.FilterFactory
import app.network.runRequest
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.CreateAnnotationRequest
import com.fendefen.sdk.annotations.model.DeleteAnnotationRequest
import com.fendefen.sdk.annotations.model.FilterAnnotation
import com.fendefen.sdk.annotations.model.SearchAnnotationsRequest
import com.mapbox.geojson.Geometry

class AnnotationRepository(val annotationsClient: AnnotationApi) {
    /** Told the id of an annotation layer created or changed; the map listens. */
    var listener: ((String) -> Unit)? = null

    suspend fun getAnnotations(projectId: String?, missionId: String?): List<Annotation> {
        val builder = FilterAnnotation.Builder()
        val projectFilter = FilterFactory.equalTo(projectId)
        builder.project = projectFilter
        val filter = FilterAnnotation(projectFilter, builder.target)

        // Each call gets its page and limit from runRequest, and the same filter is reused across
        // all calls.
        val annotations = runRequest { page, limit ->
            annotationsClient.service.searchAnnotations(SearchAnnotationsRequest(filter, page, limit))
        }
        // Keep the mission's annotations and those not tied to any mission
        return if (missionId != null) {
            // For missionId "m1", annotations with "m1" or no mission stay and "m2" is dropped; a
            // null missionId returns every annotation unchanged.
            annotations.filter { it.missionId == missionId || it.missionId == null }
        } else {
            annotations
        }
    }

    suspend fun createAnnotation(
        geometry: Geometry,
        projectId: String,
        name: String,
        missionId: String?,
        description: String?,
        icon: String?,
        attachments: List<String>?,
        properties: Annotation.Properties?
    ): Annotation {
        // The constructor takes missionId before name, which is not this method's parameter order,
        // and the fixed "2d" comes seventh.
        val annotationRequest = CreateAnnotationRequest(
            geometry,
            projectId,
            missionId,
            name,
            description,
            icon,
            "2d",
            attachments,
            properties
        )
        return annotationsClient.service.createAnnotation(annotationRequest)
    }

    suspend fun deleteAnnotation(annotationId: String) {
        val request = DeleteAnnotationRequest(annotationId)
        annotationsClient.service.deleteAnnotation(request)
    }
}
