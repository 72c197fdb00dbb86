// SCAFFOLD (never lands on main)
package app.map

import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import filters.MapFilters

// Skeleton of the real app/map/LayerStyleFunction (map-core): only its no-arg form (kind 1, the
// vector circle layer), with that kind's body, which VectorItemLayersMapper uses.
class LayerStyleFunction(val kind: Int, val owner: Any) : (Any?) -> Any? {
    constructor() : this(1, "json")

    override fun invoke(arg: Any?): Any? {
        val layer = arg as CircleLayerDsl
        layer.sourceLayer(owner as String)
        layer.filter(MapFilters.circleFilter)
        layer.circleColor(-1)
        layer.circleStrokeColor(-1)
        layer.circleRadius(5.0)
        layer.circleStrokeWidth(1.0)
        return Unit
    }
}
