/*
 * Applies a user's edits to an existing annotation by sending one service request per kind of
 * change: name, description, icon, properties, tags and attachments. Each request runs inside
 * ignoreErrors, so a failed request is dropped and the remaining requests still run, while
 * cancellation stops the whole save. Requests go out one after another in a fixed order, and the
 * repository's listener is called at the end even if some requests failed.
 */
package annotation

import annotation.edit.Attachment
import app.annotations2.AnnotationRepository
import tags.TagRepository
import com.fendefen.sdk.annotations.model.AddAnnotationAttachmentsRequest
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.RenameAnnotationRequest
import com.fendefen.sdk.annotations.model.SetAnnotationDescriptionRequest
import com.fendefen.sdk.annotations.model.SetAnnotationIconRequest
import com.fendefen.sdk.annotations.model.SetAnnotationPropertiesRequest
import com.fendefen.sdk.tags.model.CreateTagRequest
import com.fendefen.sdk.tags.model.TagTarget
import tags.AnnotationTarget
import dataset.upload.DatasetsClientHolder
import dataset.upload.UploadDatasetUseCase
import java.io.File
import java.util.concurrent.CancellationException

class EditAnnotationUseCase(
    internal val annotationRepository: AnnotationRepository,
    internal val datasetRepository: DatasetsClientHolder,
    private val tagRepository: TagRepository,
    private val attachmentUploader: UploadDatasetUseCase
) {
    /**
     * Any Exception from the block is swallowed, so a failed request cannot abort the save.
     * CancellationException is caught first and rethrown, so a cancelled coroutine still stops the
     * save. Throwables that are not Exceptions are not caught either.
     */
    private suspend fun ignoreErrors(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            // Let canceled requests propagate
            throw e
        } catch (e: Exception) {
            // Ignore other service errors
        }
    }

    /**
     * Name and description are always sent. Icon and properties are sent only when given, and an
     * empty list skips its step. The method returns normally even when every request fails, so the
     * caller cannot tell from it which edits were saved.
     */
    suspend fun saveEditAnnotation(
        annotationId: String,
        projectId: String,
        folderId: String,
        name: String,
        annotationDescription: String,
        icon: String?,
        tagsToDelete: List<AnnotationTarget>,
        tagsToAdd: List<String>,
        attachmentsToDelete: List<Attachment.RemoteAttachment>,
        filesToUpload: List<File>,
        properties: Annotation.Properties?
    ) {
        ignoreErrors {
            annotationRepository.annotationsClient.service.renameAnnotation(
                RenameAnnotationRequest(
                    annotationId = annotationId,
                    name = name,
                )
            )
        }

        ignoreErrors {
            annotationRepository.annotationsClient.service.setAnnotationDescription(
                SetAnnotationDescriptionRequest(
                    annotationId = annotationId,
                    description = annotationDescription
                )
            )
        }

        // A null icon sends no request at all, so the stored icon is left as it is.
        if (icon != null) {
            ignoreErrors {
                annotationRepository.annotationsClient.service.setAnnotationIcon(
                    SetAnnotationIconRequest(
                        annotationId = annotationId,
                        icon = icon
                    )
                )
            }
        }

        // Properties of the Unknown kind are skipped just like null, so they are never written
        // back.
        if (properties != null && properties !is Annotation.Properties.Unknown) {
            ignoreErrors {
                annotationRepository.annotationsClient.service.setAnnotationProperties(
                    SetAnnotationPropertiesRequest(annotationId, properties)
                )
            }
        }

        //Delete tags
        tagsToDelete.forEach { tag ->
            ignoreErrors {
                // Each tag has its own guard, so one failed delete does not skip the remaining
                // deletes. All deletes run before any adds.
                tagRepository.tagsClient.service.deleteTag(tag.id)
            }
        }

        //add tags
        tagsToAdd.forEach { tag ->
            ignoreErrors {
                tagRepository.tagsClient.createTag(
                    request = CreateTagRequest(
                        projectId = projectId,
                        name = tag,
                        target = TagTarget(
                            id = annotationId,
                            type = "annotation",
                        )
                    )
                )
            }
        }

        //Delete attachments
        if (attachmentsToDelete.isNotEmpty()) {
            // The attachment ids are used as dataset ids. The datasets are deleted first and the
            // links are removed second, each under its own guard, so the removal still runs if the
            // deletion fails.
            val datasetIds = attachmentsToDelete.map { it.id }
            ignoreErrors(DeleteDatasetsAction(this, datasetIds))
            ignoreErrors(RemoveAttachmentsAction(this, annotationId, datasetIds))
        }

        //Attach file
        if (filesToUpload.isNotEmpty()) {
            ignoreErrors {
                // The upload and the attach request share one guard. If the upload throws, no
                // attach request is sent. If the attach request fails, the upload is not undone
                // here.
                val attachmentsToAdd = attachmentUploader.uploadFiles(projectId, folderId, filesToUpload)
                annotationRepository.annotationsClient.service.addAnnotationAttachments(
                    AddAnnotationAttachmentsRequest(
                        annotationId,
                        attachmentsToAdd
                    )
                )
            }
        }

        // Notify the repository's listener once all operations are done
        annotationRepository.listener?.invoke(annotationId)
    }
}
