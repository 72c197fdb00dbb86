package vector.domain

import dataset.upload.UploadDatasetUseCase
import infield.vector.data.FeatureRepository

/** Uploads a feature's picture as a dataset of the mission, then attaches the dataset to the feature. */
class AddImageToFeatureUseCase(
    private val uploadDatasetUseCase: UploadDatasetUseCase,
    private val featureRepository: FeatureRepository
) {
    suspend fun addImage(image: FeatureImage, projectId: String, missionId: String, featureId: String) {
        val datasetIds = uploadDatasetUseCase.uploadFiles(projectId, missionId, listOf(image.file))
        // uploadFiles leaves out a picture that failed; failing here lets the worker try it again.
        check(datasetIds.isNotEmpty()) { "Picture not uploaded: ${image.file}" }
        featureRepository.addAttachments(featureId, datasetIds)
    }
}
