// SCAFFOLD (never lands on main): skeletons of map-layers' flight classes app/map calls
package flight.map

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import kotlinx.coroutines.flow.MutableStateFlow
import android.graphics.Color
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

class FlightViewModel(vararg dependencies: Any?) {
    val flightId = MutableStateFlow<String?>(null)
}

object LayerStyleInit {
    fun initialize(map: MapboxMap, style: Style) {}
    val PREVIEW_LINE_INIT: LineLayerDsl.() -> Unit = {
        lineWidth(2.5)
        lineColor(Color.BLACK)
    }
}
