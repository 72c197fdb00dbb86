/*
 * Holds the single GeoJSON source and circle layer for one GCP set and adds them to or removes
 * them from a map style. update pushes a MapGcp model into them: it sets visibility and replaces
 * the features. It also recolours the features so that the selected one stands out in yellow while
 * the others stay orange.
 */
package app.colors

import app.map.helpers.MapUtils
import app.map.layers.LayerGroup
import app.map.layers.LayerIndex
import app.map.layers.LayerModel
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class MapGcpLayer(
    override val id: String,
    private val source: GeoJsonSource,
    private val circleLayer: CircleLayer,
) : LayerGroup {

    override fun layers(): List<Layer> = listOf(circleLayer)

    init {
        circleLayer.layerId
    }

    override fun add(style: Style, layerIndexManager: LayerIndex) {
        with(layerIndexManager) {
            addLayerBelowMatch(style, this@MapGcpLayer.circleLayer)
        }
        style.addSource(source)
    }

    override fun remove(style: Style) {
        // The layer is removed before its source because the layer reads from that source.
        style.removeStyleLayer(circleLayer.layerId)
        style.removeStyleSource(source.sourceId)
    }

    override fun update(style: Style, model: LayerModel) {
        // A model of any other type throws ClassCastException here.
        val mapGcp = model as MapGcp
        val visibleAccordingToApp = mapGcp.isVisible
        circleLayer.visibility(MapUtils.visibilityOf(visibleAccordingToApp))
        source.featureCollection(mapGcp.featureCollection)

        // With no selection every circle is orange. Otherwise each feature's id is compared with
        // selectedId: a selectedId of "p7" turns feature p7 yellow and leaves the rest orange.
        if (mapGcp.selectedId == null) {
            circleLayer.circleColor(ColorConstants.ORANGE)
        } else {
            circleLayer.circleColor(
                Expression.switchCase(
                    Expression.eq(Expression.id(), Expression.literal(mapGcp.selectedId)),
                    Expression.literal(ColorConstants.YELLOW),
                    Expression.literal(ColorConstants.ORANGE),
                )
            )
        }
    }
}
