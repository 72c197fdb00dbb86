// SCAFFOLD (never lands on main)
package app.map

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import filters.MapFilters

// Skeleton of the real app/map/AnnotationLayerFunction (map-edit): only its no-arg form (kind 1,
// the vector polygon fill layer), with that kind's body, which VectorItemLayersMapper uses.
class AnnotationLayerFunction private constructor(val kind: Int, val owner: Any) : (Any?) -> Any? {
    constructor() : this(1, "json")

    override fun invoke(arg: Any?): Any? {
        val layer = arg as FillLayerDsl
        layer.sourceLayer(owner as String)
        layer.filter(MapFilters.polygonFilter)
        layer.fillOpacity(0.25)
        layer.fillColor(-1)
        return Unit
    }
}
