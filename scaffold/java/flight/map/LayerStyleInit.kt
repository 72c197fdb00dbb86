// SCAFFOLD (never lands on main): the member map-edit uses of the real flight/map/LayerStyleInit.kt, copied
package flight.map

import android.graphics.Color
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

object LayerStyleInit {
    val PREVIEW_LINE_INIT: LineLayerDsl.() -> Unit = {
        lineWidth(2.5)
        lineColor(Color.BLACK)
    }
}
