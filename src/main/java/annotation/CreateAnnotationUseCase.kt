/*
 * Uploads the local media files, then creates an annotation that carries the uploaded attachments,
 * and uses the returned annotationId to add tags and, if requested, to pin its layer to a project.
 * After that it tracks an analytics event and notifies the repository listener. The steps run in
 * that order because tags and pinning need the new annotation's id. Coroutine cancellation is
 * always rethrown. Any other failure after the upload is logged rather than passed to the caller.
 */
package annotation

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsEvent
import android.util.Log
import app.annotations2.AnnotationRepository
import app.map.MapLayerAdder
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.maps.model.AnnotationLayerDescription
import com.fendefen.sdk.tags.model.CreateTagRequest
import com.fendefen.sdk.tags.model.TagTarget
import com.mapbox.geojson.Geometry
import dataset.upload.UploadDatasetUseCase
import java.io.File
import java.util.concurrent.CancellationException
import tag.TagRepository

class CreateAnnotationUseCase(
    private val layerRepository: MapLayerAdder,
    private val annotationRepository: AnnotationRepository,
    private val tagRepository: TagRepository,
    private val mediaRepository: UploadDatasetUseCase,
    private val analytics: AnalyticsTracker,
) {

    suspend fun createAnnotation(
        inspectionId: String,
        assistantId: String,
        shortName: String,
        shortDescription: String,
        category: String?,
        geometry: Geometry,
        tags: List<String>,
        localMedia: List<File>,
        isPinned: Boolean,
        projectIdToPin: String?,
        properties: Annotation.Properties?
    ) {
        // Upload failures are not caught here and reach the caller
        val media =
            mediaRepository.uploadFiles(inspectionId, assistantId, localMedia)
        // Tag and pin failures are already caught inside their own methods. So this catch mainly
        // handles failures from creating the annotation and from tracking.
        try {
            val newAnnotation = annotationRepository.createAnnotation(
                geometry = geometry,
                icon = category,
                projectId = inspectionId,
                missionId = assistantId,
                name = shortName,
                description = shortDescription,
                attachments = media,
                properties = properties
            )
            // Tags are sent one request at a time. A tag that fails is logged, and the remaining
            // tags are still sent.
            addTagsToAnnotation(inspectionId, newAnnotation.annotationId, tags)

            // isPinned set to true with a null projectIdToPin skips pinning without any error.
            if (isPinned && projectIdToPin != null) {
                pinToProject(projectIdToPin, newAnnotation.annotationId)
            }

            analytics.track(AnalyticsEvent("createAnnotation"))

            // Runs only when every step above finished without throwing, and not at all when
            // listener is null.
            annotationRepository.listener?.invoke(newAnnotation.annotationId)

        } catch (ce: CancellationException) {
            // Rethrown so that coroutine cancellation spreads to the caller instead of being
            // logged as a normal error.
            throw ce
        } catch (ex: Exception) {
            Log.d("CreateAnnotation", "Error annotation creation $ex")
        }
    }

    private suspend fun addTagsToAnnotation(inspectionId: String, annotationId: String, tags: List<String>) {
        for (tag in tags) {
            try {
                // Each request targets this annotation id with the target type "annotation". Tags
                // are created in the inspection's project.
                val tagTarget = TagTarget(annotationId, "annotation")
                val tagRequest = CreateTagRequest(inspectionId, tag, tagTarget)
                tagRepository.tagsClient.createTag(tagRequest)

            } catch (ce: CancellationException) {
                throw ce
            } catch (ex: Exception) {
                Log.d("CreateAnnotation", "Error create tag $ex")
            }
        }
    }

    suspend fun pinToProject(projectId: String, snapshotId: String) {
        try {
            // The annotation id arrives here as snapshotId. If the returned layer is not an
            // AnnotationLayerDescription, the cast throws and the failure is logged below.
            val annotationLayer =
                layerRepository.client.getAnnotationLayer(identifier = snapshotId) as AnnotationLayerDescription
            // The project gets the layer's own id, not the annotation id.
            layerRepository.addLayer(annotationLayer.id, projectId)
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Exception) {
            Log.d("CreateAnnotation", "Error pin to project $ex")
        }
    }
}
