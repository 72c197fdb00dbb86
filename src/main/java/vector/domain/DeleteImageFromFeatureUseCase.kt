package vector.domain

import infield.vector.data.FeatureRepository
import layers.LayerService

/** Removes a picture (an attached dataset) from a vector feature. */
class DeleteImageFromFeatureUseCase(
    private val featureRepository: FeatureRepository,
    private val layersService: LayerService
) {
    suspend fun deleteImage(featureId: String, photoId: String) {
        featureRepository.removeAttachments(featureId, listOf(photoId))
    }
}
