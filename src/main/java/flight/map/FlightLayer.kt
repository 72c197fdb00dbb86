/*
 * Wraps one GeoJSON source and one circle layer as the map layer group for a single flight: add
 * puts both into a style, update pushes a MapFlight's visibility, features and selection into
 * them, and remove takes both out. The same two objects are reused across updates.
 */
package flight.map

import app.map.layers.LayerGroup
import app.map.layers.LayerIndex
import app.map.layers.LayerModel
import app.map.helpers.MapUtils
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class FlightLayer(
    override val id: String,
    private val source: GeoJsonSource,
    private val circleLayer: CircleLayer
) : LayerGroup {
    override fun layers(): List<Layer> = listOf(circleLayer)

    override fun remove(style: Style) {
        // The layer goes before its source, so no layer still refers to the source when it is
        // removed.
        style.removeStyleLayer(circleLayer.layerId)
        style.removeStyleSource(source.sourceId)
    }

    override fun add(style: Style, layerIndexManager: LayerIndex) {
        layerIndexManager.addLayerBelowMatch(style, circleLayer)
        style.addSource(source)
    }

    override fun update(style: Style, model: LayerModel) {
        // Throws ClassCastException if the model is not a MapFlight.
        val flight = model as MapFlight
        circleLayer.visibility(MapUtils.visibilityOf(flight.isVisible))
        source.featureCollection(flight.featureCollection)
        val selId = flight.selectedFeatureId
        // With no selection every point takes the default color; otherwise the feature whose id
        // equals selId gets the selected color and all others the default.
        if (selId == null) {
            circleLayer.circleColor(DatasetAttachmentState.defaultColor)
        } else {
            circleLayer.circleColor(
                Expression.switchCase {
                    eq {
                        id()
                        literal(selId)
                    }
                    literal(DatasetAttachmentState.selectedColor)
                    literal(DatasetAttachmentState.defaultColor)
                }
            )
        }
    }
}
