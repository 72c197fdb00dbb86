// SCAFFOLD (never lands on main)
package app.map

import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import vector.map.MapColors

// Skeleton of the real app/map/MapLayerFunction (map-core): only its no-arg form (kind 2, the
// selected vector circle layer), with that kind's body, which VectorItemLayersMapper uses.
class MapLayerFunction(val kind: Int, val owner: Any) : (Any?) -> Any? {
    constructor() : this(2, "json")

    override fun invoke(arg: Any?): Any? {
        val layer = arg as CircleLayerDsl
        layer.sourceLayer(owner as String)
        layer.circleColor(MapColors.highlightColor)
        layer.circleRadius(3.0)
        layer.circleStrokeColor(MapColors.highlightColor)
        layer.circleStrokeWidth(4.0)
        return Unit
    }
}
