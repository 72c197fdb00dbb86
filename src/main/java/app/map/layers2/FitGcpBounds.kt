/*
 * Fits the map camera to a ground control point layer's bounds when invoked; null bounds make it a
 * no-op.
 */
package app.map.layers2

import com.mapbox.maps.CoordinateBounds

class FitGcpBounds(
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
