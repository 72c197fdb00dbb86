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
     * This listener only updates lastPoint; hasPosition stays unchanged.
     */
    var hasPosition = false

    override fun onIndicatorPositionChanged(position: Point) {
        lastPoint = position
    }
}
