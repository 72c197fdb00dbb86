/*
 * Loads one annotation from the server and fills an AnnotationEditViewModel with its name,
 * description, icon, attachments, form state and tags. The describe call must succeed before
 * anything is written. The tag search runs last and can fail on its own, leaving the other fields
 * set. Cancellation is rethrown from both calls so that the calling coroutine can still be
 * cancelled.
 */
package annotation.edit

import android.net.Uri
import android.util.Log
import app.annotations2.AnnotationRepository
import app.network.ImageUrlBuilder
import app.tags.TagRepository
import tags.AnnotationTarget
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.DescribeAnnotationRequest
import com.mapbox.geojson.Point
import java.util.concurrent.CancellationException

class EditAnnotationDataSource(
    private val projectId: String,
    private val annotationId: String,
    private val annotationRepository: AnnotationRepository,
    private val tagRepository: TagRepository,
    private val serverUrlBuilder: ImageUrlBuilder
) : LoadAnnotationUseCase {

    override suspend fun loadAnnotationInto(viewModel: AnnotationEditViewModel) {
        // On any failure other than cancellation, the error is logged and the method returns
        // without touching the view model.
        val annotation = try {
            annotationRepository.annotationsClient.service.describeAnnotation(DescribeAnnotationRequest(annotationId))
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            Log.d("EditAnnotationDataSource", "Describe annotation error $e")
            return
        }
        val attachments = mutableListOf<Attachment>()
        // Every stored attachment id becomes a RemoteAttachment whose uri is the server download
        // url, so AnnotationEditionSaver never uploads it again.
        for (id in annotation.attachmentsId) {
            val uri = Uri.parse(serverUrlBuilder.buildDownloadImageUrl(id))
            val attachment = Attachment.RemoteAttachment(id, uri)
            attachments.add(attachment)
        }
        viewModel.attachmentsLiveData.value = attachments
        viewModel.nameLiveData.value = annotation.annotationName
        viewModel.descriptionLiveData.value = annotation.description ?: ""
        viewModel.iconIdLiveData.value = annotation.iconId
        // SaveResult records whether the annotation's geometry is a single Point.
        viewModel.resultLiveData.value = SaveResult(annotation.geometry is Point)

        // Set initial states for annotation components
        val annotationProperties = annotation.properties
        // A null category throws NullPointerException here, after the fields above are already set
        // and before the tags are loaded.
        viewModel.formState.categoryState = annotationProperties.category!!
        // Only Issue properties carry these fields, and any missing value is stored as an empty
        // one.
        if (annotationProperties is Annotation.Properties.Issue) {
            viewModel.formState.componentDelegate = annotationProperties.component.orEmpty()
            viewModel.formState.defectDelegate = annotationProperties.defect.orEmpty()
            viewModel.formState.severityDelegate = annotationProperties.severity.orEmpty()
            viewModel.formState.priorityDelegate = annotationProperties.priority.orEmpty()
            viewModel.formState.actionsDelegate = annotationProperties.actions.orEmpty()
            viewModel.formState.statusDelegate = annotationProperties.status.orEmpty()
            viewModel.formState.customDelegate = annotationProperties.custom.orEmpty()
        }

        try {
            // Tags already on the annotation are marked selected = true, which keeps them out of
            // the additions that AnnotationEditionSaver sends.
            val tags = tagRepository.tagsClient.search(projectId, "annotation", annotationId)
                .map { AnnotationTarget(it.id, it.text, selected = true) }
                .toMutableList()
            viewModel.tagsLiveData.value = tags
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            Log.d("CreateEditAnnotation", "loadAnnotation error $e")
        }
    }
}
