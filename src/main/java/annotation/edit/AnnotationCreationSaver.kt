/*
 * Saves a new annotation from the edit form. It reads the name, description, icon, tags,
 * attachment URIs, pin flag and form state from the view model. It passes them, with the fixed
 * project, mission, geometry and source ids, to the creation use case, and then deletes the local
 * attachment files.
 */
package annotation.edit

import annotation.CreateAnnotationUseCase
import com.mapbox.geojson.Geometry
import androidx.core.net.toFile

internal class AnnotationCreationSaver(
    private val projectId: String,
    private val missionId: String,
    private val geometry: Geometry,
    private val saver: CreateAnnotationUseCase,
    private val sourceId: String?
) : SaveAnnotationUseCase {

    override suspend fun saveAnnotationChanges(viewModel: AnnotationEditViewModel) {
        // Missing LiveData values become an empty list, an empty string or false for pinning, so
        // an untouched form still saves.
        val attachmentUris = viewModel.attachmentsLiveData.value?.map { it.uri }.orEmpty()
        val shouldBePinnedToProject = viewModel.isPinnedToProjectLiveData.value ?: false
        val tagIds = viewModel.tagsLiveData.value.orEmpty().map { it.id }
        val name = viewModel.nameLiveData.value.orEmpty()
        val description = viewModel.descriptionLiveData.value.orEmpty()
        val iconId = viewModel.iconIdLiveData.value
        val annotationPropertiesUpdate =
            toAnnotationProperties(viewModel.formState)
        // toFile accepts only file-scheme URIs; any other scheme throws here, before
        // createAnnotation is reached.
        val files = attachmentUris.map { it.toFile() }
        // The icon id is passed as the category and sourceId as the project to pin to; if this
        // call throws, the files below are not deleted.
        saver.createAnnotation(
            inspectionId = projectId,
            assistantId = missionId,
            shortName = name,
            shortDescription = description,
            category = iconId,
            geometry = geometry,
            tags = tagIds,
            localMedia = files,
            projectIdToPin = sourceId,
            properties = annotationPropertiesUpdate,
            isPinned = shouldBePinnedToProject
        )
        // Delete the attachment files once the annotation has been created
        files.forEach { it.delete() }
    }
}
