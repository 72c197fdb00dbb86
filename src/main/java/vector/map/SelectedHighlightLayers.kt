/*
 * Wraps a vector LayerGroup with one line layer and one circle layer that highlight the selected
 * feature. add places the base layers first and the highlight layers after them, and remove works
 * in reverse order. layers() reports only the base group's layers. On each update, the base group
 * is refreshed first. Both highlight layers are then shown only when the model is visible and has
 * a selected id. Their filters narrow lineFilter and circleFilter to the feature whose "_id"
 * equals that id.
 */
package vector.map

import app.map.layers.LayerGroup
import app.map.layers.LayerIndex
import app.map.layers.LayerModel
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.all
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import app.map.helpers.MapUtils
import filters.circleFilter
import filters.lineFilter

internal class SelectedHighlightLayers(
    private val baseLayer: LayerGroup,
    private val selectedLineLayer: LineLayer,
    private val selectedCircleLayer: CircleLayer,
) : LayerGroup {

    /**
     * Uses the base group's id, so the wrapper and the group it wraps are known by the same id.
     */
    override val id: String get() = baseLayer.id

    override fun remove(style: Style) {
        style.removeStyleLayer(selectedCircleLayer.layerId)
        style.removeStyleLayer(selectedLineLayer.layerId)
        baseLayer.remove(style)
    }

    override fun layers(): List<Layer> = baseLayer.layers()

    override fun add(style: Style, layerIndex: LayerIndex) {
        baseLayer.add(style, layerIndex)
        layerIndex.addLayerBelowMatch(style, selectedCircleLayer)
        layerIndex.addLayerBelowMatch(style, selectedLineLayer)
    }

    override fun update(style: Style, layerModel: LayerModel) {
        // Any model other than a MapVector throws a ClassCastException.
        val model = layerModel as MapVector
        baseLayer.update(style, model)
        val selectedId = model.selectedId
        // If the model is visible but selectedId is null, this is false and both highlight layers
        // are hidden.
        val isVisible = model.isVisible && selectedId != null
        selectedLineLayer.visibility(MapUtils.visibilityOf(isVisible))
        // With selectedId "a1", the filter becomes all(lineFilter, _id == "a1"). With null, plain
        // lineFilter is kept, but the layer is hidden anyway.
        val filter = lineFilter.let {
            if (selectedId != null) {
                all(it, eq(get("_id"), literal(selectedId)))
            } else {
                it
            }
        }
        selectedLineLayer.filter(filter)
        selectedCircleLayer.visibility(MapUtils.visibilityOf(isVisible))
        val circleLayerFilter = circleFilter.let {
            if (selectedId != null) {
                all(it, eq(get("_id"), literal(selectedId)))
            } else {
                it
            }
        }
        selectedCircleLayer.filter(circleLayerFilter)
    }
}
