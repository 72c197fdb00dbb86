/*
 * Saves an annotation's new geometry on the server, redraws the returned annotation and reselects
 * the currently selected one; on any failure other than cancellation it logs and restores the
 * visible layers.
 */
package app.map

import android.util.Log
import com.fendefen.sdk.annotations.model.SetAnnotationGeometryRequest
import com.mapbox.geojson.Geometry
import java.util.concurrent.CancellationException
import annotation2.AnnotationDetailsViewState
import app.map2.MapEditController

internal suspend fun MapViewModel.saveNewGeometryCoroutine(annotationId: String, geometry: Geometry) {
    try {
        val updatedAnnotation = annotationRepository.annotationsClient.service.setAnnotationGeometry(
            SetAnnotationGeometryRequest(annotationId, geometry)
        )
        annotationManager.updateAnnotation(updatedAnnotation, visibleLayers)
        selectAnnotation(
            (mediaLoader.selection.value as? AnnotationDetailsViewState)?.annotation?.annotationId
                ?: return
        )
    } catch (c: CancellationException) {
        throw c
    } catch (e: Exception) {
        Log.d("MapViewModel", "Error edit geometry: $e")
        // Restores the layers, passing the annotation id only while the map state is updating
        // geometry, and null otherwise.
        annotationManager.applyVisibleLayers(
            visibleLayers,
            (mapState.state as? MapEditController.EditState.EditingState.UpdatingState)?.annotationId,
        )
    }
}
