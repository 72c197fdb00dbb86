// SCAFFOLD (never lands on main): skeletons of map-layers' flight classes app/map calls
package flight.map

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import kotlinx.coroutines.flow.MutableStateFlow

class FlightViewModel(vararg dependencies: Any?) {
    val flightId = MutableStateFlow<String?>(null)
}

object LayerStyleInit {
    fun initialize(map: MapboxMap, style: Style) {}
}
