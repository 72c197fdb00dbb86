/*
 * Sets up a Mapbox line layer through its DSL. It reads the "json" source layer, and a filter is
 * applied only when one is non-null.
 */
package vector.map

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

class LineFilterLayerInit(
    private val filter: Expression?,
) : (Any?) -> Unit {

    private val sourceLayer = "json"

    override fun invoke(p1: Any?) {
        val init = p1 as LineLayerDsl
        init.run {
            sourceLayer(sourceLayer)
            filter?.let { filter(it) }
        }
    }

}
