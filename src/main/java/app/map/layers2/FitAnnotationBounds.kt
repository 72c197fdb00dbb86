/*
 * Fits the map to an annotation layer's bounds when invoked, and does nothing when those bounds
 * are null.
 */
package app.map.layers2

import com.mapbox.maps.CoordinateBounds

class FitAnnotationBounds(
    private val mapper: LayerItemsMapper,
    private val bounds: CoordinateBounds?,
) : () -> Unit {
    override fun invoke() {
        val controller = mapper.mapController
        if (bounds != null) {
            controller.mapDelegate.fitBounds(bounds)
        }
    }
}
