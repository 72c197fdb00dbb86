/*
 * Deletes an annotation on the server, then drops it from the map layers, the media selection and
 * the selection store; failures other than cancellation are only logged.
 */
package app.map

import android.util.Log
import java.util.concurrent.CancellationException

internal suspend fun MapViewModel.deleteAnnotationCoroutine(annotationId: String) {
    try {
        annotationRepository.deleteAnnotation(annotationId)
        annotationManager.removeAnnotation(annotationId, visibleLayers)
        layoutProvider.removeLayer(visibleLayers, annotationId)
        mediaLoader.deselect(annotationId)
        selectionStore.clear()
    } catch (c: CancellationException) {
        // Rethrown so coroutine cancellation still propagates.
        throw c
    } catch (e: Exception) {
        Log.d("MapViewModel", "Error delete annotation: $e")
    }
}
