package flight.data

import app.filters.FilterFactory
import requests.ClientRequest
import paging.fetchAllPages
import wrappers.AnnotationApi
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.FilterAnnotation
import java.util.concurrent.ConcurrentHashMap

/**
 * Repository pour les annotations d'image avec cache.
 */
class ImageAnnotationRepository(
    private val projectId: String,
    private val annotationsClient: AnnotationApi
) {
    // Cache des annotations par imageId
    private val annotationsCache = ConcurrentHashMap<String, List<Annotation>>()

    /**
     * Recupere les annotations pour une image.
     * Utilise le cache si disponible.
     */
    suspend fun getImageAnnotations(imageId: String): List<Annotation> {
        // Any stored list, even an empty one, is returned without refetching.
        annotationsCache[imageId]?.let { return it }
        val builder = FilterAnnotation.Builder()
        builder.project = FilterFactory.equalTo(projectId)
        builder.target = FilterFactory.equalTo(imageId)
        // Filtering on both project and image keeps the cache per image within this repository's
        // project.
        val filter = FilterAnnotation(builder.project, builder.target)

        val annotations = fetchAllPages(executor = ClientRequest(filter, 4, annotationsClient))
        // The list is cached only after fetchAllPages returns, so a failed fetch leaves no entry.
        annotationsCache[imageId] = annotations

        return annotations
    }

}
