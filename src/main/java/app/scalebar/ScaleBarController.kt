package app.scalebar

import com.fendefen.infield.map.scalebar.ScaleBarView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener

/**
 * Keeps the scale bar at the metres per pixel of the map's camera, from now on.
 */
class ScaleBarController(private val view: ScaleBarView, private val map: MapboxMap) : OnCameraChangeListener {

    init {
        map.addOnCameraChangeListener(this)
        update()
    }

    override fun onCameraChanged(eventData: CameraChangedEventData) = update()

    private fun update() {
        val camera = map.cameraState
        // The map measures in density-independent pixels, the scale bar draws in the screen's.
        view.distancePerPixel = map.getMetersPerPixelAtLatitude(camera.center.latitude(), camera.zoom) /
            view.resources.displayMetrics.density
    }
}
