/*
 * Gathers the edited state from an AnnotationEditViewModel and sends it in one saveEditAnnotation
 * call, identifying the annotation by the project, mission and annotation ids given at
 * construction, with the mission id passed as the folder id. New local attachments are turned into
 * files for upload and deleted once the call returns.
 */
package annotation.edit

import androidx.core.net.toFile
import annotation.EditAnnotationUseCase

class AnnotationEditionSaver(
    private val projectId: String,
    private val missionId: String,
    private val annotationId: String,
    private val repository: EditAnnotationUseCase
) : SaveAnnotationUseCase {
    /**
     * Saves all the changes made to the Annotation
     * @throws Exception if not able to save
     */
    override suspend fun saveAnnotationChanges(
        viewModel: AnnotationEditViewModel
    ) {
        // Only tags whose selected flag is false are sent as additions; tags loaded by
        // EditAnnotationDataSource arrive with selected = true and are left out.
        val tagIdsToAdd = viewModel.tagsLiveData.value
            .orEmpty()
            .filter { !it.selected }
            .map { it.id }

        // Remote attachments are skipped, and each local attachment's uri becomes a File through
        // toFile, which accepts only file-scheme uris.
        val localAttachmentsToAdd = viewModel.attachmentsLiveData.value
            .orEmpty()
            .filterIsInstance<Attachment.LocalAttachment>()
            .map(Attachment.LocalAttachment::uri)
            .map { it.toFile() }

        val annotationName = viewModel.nameLiveData.value.orEmpty()
        val annotationDescription = viewModel.descriptionLiveData.value.orEmpty()
        val iconId = viewModel.iconIdLiveData.value
        val properties = toAnnotationProperties(viewModel.formState)

        repository.saveEditAnnotation(
            annotationId = annotationId,
            projectId = projectId,
            folderId = missionId,
            name = annotationName,
            annotationDescription = annotationDescription,
            icon = iconId,
            tagsToDelete = viewModel.tagsToDelete,
            tagsToAdd = tagIdsToAdd,
            attachmentsToDelete = viewModel.attachmentsToRemove,
            filesToUpload = localAttachmentsToAdd,
            properties = properties
        )
        // This runs only after saveEditAnnotation returns normally, so if the save throws, the
        // local files stay on disk.
        localAttachmentsToAdd.forEach { it.delete() }
    }
}
