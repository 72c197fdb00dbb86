package vector.map

import android.graphics.Color
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import filters.lineWidthFilter

/**
 * Layer initializer passed as a plain function; the argument must be a LineLayerDsl or the cast
 * throws.
 */
class LineWidthLayerInit : (Any?) -> Unit {

    private val sourceLayer = "json"

    override fun invoke(p1: Any?) {
        val init = p1 as LineLayerDsl
        init.run {
            sourceLayer(sourceLayer)
            filter(lineWidthFilter)
            // Draws features matching lineWidthFilter as 2-pixel white lines.
            lineWidth(2.0)
            lineColor(Color.WHITE)
        }
    }
}
