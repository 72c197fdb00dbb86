/*
 * Sets up a Mapbox line layer. It reads the "json" source layer, keeps only features matching
 * lineColorFilter and draws them in white.
 */
package vector.map

import android.graphics.Color
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import filters.lineColorFilter

class LineColorLayerInit : (Any?) -> Unit {

    private val sourceLayer = "json"

    override fun invoke(p1: Any?) {
        val init = p1 as LineLayerDsl
        init.run {
            sourceLayer(sourceLayer)
            filter(lineColorFilter)
            lineColor(Color.WHITE)
        }
    }
}
