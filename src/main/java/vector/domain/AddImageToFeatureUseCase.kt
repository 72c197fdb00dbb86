package vector.domain

import dataset.upload.UploadDatasetUseCase
import infield.vector.data.FeatureRepository

/** Uploads a feature's picture as a dataset of the mission, then attaches the dataset to the feature. */
class AddImageToFeatureUseCase(
    private val uploadDatasetUseCase: UploadDatasetUseCase,
    private val featureRepository: FeatureRepository
) {
    suspend fun addImage(image: FeatureImage, projectId: String, missionId: String, featureId: String) {
        // The picture is kept until it is attached (uploadFiles would delete it once uploaded, and the worker's
        // next try after a failed attach found no file); a failure here lets the worker try it again.
        val datasetIds = listOfNotNull(uploadDatasetUseCase.createAndUploadDataset(projectId, missionId, image.file))
        check(datasetIds.isNotEmpty()) { "Picture not uploaded: ${image.file}" }
        featureRepository.addAttachments(featureId, datasetIds)
        image.file.delete()
    }
}
