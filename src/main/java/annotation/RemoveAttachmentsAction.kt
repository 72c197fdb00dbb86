/*
 * Removes a set of attachments from one annotation when invoked, sending the annotation id and all
 * attachment ids in a single request through the use case's annotation client and suspending until
 * the service call returns.
 */
package annotation

import com.fendefen.sdk.annotations.model.RemoveAnnotationAttachmentsRequest

class RemoveAttachmentsAction(
    private val useCase: EditAnnotationUseCase,
    private val annotationId: String,
    private val attachmentIds: List<String>,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val request = RemoveAnnotationAttachmentsRequest(
            annotation = annotationId,
            attachments = attachmentIds,
        )

        useCase.annotationRepository.annotationsClient.service.removeAnnotationAttachments(request)
    }
}
