package app.map2

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

/**
 * Kind 2: the init of a polygon annotation's fill layer. The fill colour is set on each update
 * without alpha, so the layer itself is drawn as a light wash over the map.
 */
class MapLambda(val kind: Int) : (FillLayerDsl) -> Unit {
    override fun invoke(dsl: FillLayerDsl) {
        dsl.fillOpacity(0.25)
    }
}
