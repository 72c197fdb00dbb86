/*
 * Sets up a Mapbox circle layer through its DSL. It reads the "json" source layer and applies the
 * filter only if one was given.
 */
package vector.map

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl

class CircleFilterLayerInit(
    private val filter: Expression?,
) : (Any?) -> Unit {

    private val sourceLayer = "json"

    override fun invoke(p1: Any?) {
        // Any argument other than a CircleLayerDsl throws a ClassCastException.
        val init = p1 as CircleLayerDsl
        init.run {
            sourceLayer(sourceLayer)
            filter?.let { filter(it) }
        }
    }

}
