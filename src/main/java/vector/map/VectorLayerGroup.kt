/*
 * Manages one vector source and its style layers on a Mapbox Style. add inserts each layer through
 * layerIndex and then adds the source. remove drops the layers first and the source last. update
 * applies each style's JSON layer properties from the MapVector, then sets every layer's
 * visibility from the model.
 */
package vector.map

import app.map.helpers.MapUtils
import app.map.layers.LayerGroup
import app.map.layers.LayerIndex
import app.map.layers.LayerModel
import com.mapbox.bindgen.Value
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.VectorSource

internal class VectorLayerGroup(
    override val id: String,
    private val source: VectorSource,
    private val layers: List<Layer>,
) : LayerGroup {

    override fun remove(style: Style) {
        layers.forEach { style.removeStyleLayer(it.layerId) }
        style.removeStyleSource(source.sourceId)
    }

    override fun layers(): List<Layer> = layers

    override fun add(style: Style, layerIndex: LayerIndex) {
        layers.forEach { layerIndex.addLayerBelowMatch(style, it) }
        style.addSource(source)
    }

    override fun update(style: Style, model: LayerModel) {
        val vectorModel = model as MapVector
        vectorModel.layerStyles.forEach {
            // A style with no properties, or with a null value, is skipped. So is JSON that does
            // not parse, because it gives no Value.
            val props = it.properties?.value?.let { json -> Value.fromJson(json).value } ?: return@forEach
            style.setStyleLayerProperties(
                it.layerId,
                props
            )
        }

        layers.forEach { it.visibility(MapUtils.visibilityOf(vectorModel.isVisible)) }

    }
}
