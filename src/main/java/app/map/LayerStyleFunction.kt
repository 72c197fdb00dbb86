/*
 * One-argument callback switched by kind. Kind 0 passes a layer model list to the vector tiles
 * controller. Kind 1, from the no-arg constructor, styles a circle layer on the "json" source
 * layer. Any other kind writes a string into a text field property state.
 */
package app.map

import app.map.layers.LayerModel
import app.picker.PropertyState
import app.picker.PropertyStateTextField
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import filters.MapFilters

class LayerStyleFunction(val kind: Int, val owner: Any) : (Any?) -> Any? {

    // Circle layer styling for the "json" source layer
    constructor() : this(1, "json")

    override fun invoke(`arg`: Any?): Any? {
        val result: Unit
        when (kind) {
            0 -> {
                val features = arg as List<LayerModel>
                val subject = owner as MissionMapFragment
                subject.vectorTilesMapController.updateLayers(features)
                result = Unit
            }
            1 -> {
                val layer = arg as CircleLayerDsl
                val sourceLayer = owner as String
                layer.sourceLayer(sourceLayer)
                layer.filter(MapFilters.circleFilter)
                // -1 is opaque white as an ARGB int. With the settings below, matching points draw
                // as white dots of radius 5 with a 1-wide white ring.
                layer.circleColor(-1)
                layer.circleStrokeColor(-1)
                layer.circleRadius(5.0)
                layer.circleStrokeWidth(1.0)
                result = Unit
            }
            else -> {
                val newValue = arg as String
                val item = owner as PropertyState
                (item as PropertyStateTextField).currentValue.value = newValue
                result = Unit
            }
        }
        return result
    }
}
