package app.map

import android.content.Context
import com.fendefen.infield.map.CustomMapView
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener

class IndicatorPositionListener(
    val context: Context,
    mapView: CustomMapView
) : OnIndicatorPositionChangedListener {

    val mapView: MapView = mapView

    /**
     * Latest indicator position, null until the first update arrives.
     */
    var lastPoint: Point? = null
    /**
     * Whether the listener is registered for position updates; the fragment sets and clears it.
     */
    var isUpdating = false

    override fun onIndicatorPositionChanged(position: Point) {
        lastPoint = position
    }
}
