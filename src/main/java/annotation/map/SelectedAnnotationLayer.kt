/*
 * Wraps an AnnotationLayer with an extra line layer for the selected annotation, and forwards id,
 * layers and model updates to the wrapped layer.
 */
package annotation.map

import app.map.helpers.MapUtils
import app.map.layers.LayerGroup
import app.map.layers.LayerIndex
import app.map.layers.LayerModel
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer

internal class SelectedAnnotationLayer(
    private val delegate: AnnotationLayer,
    private val selectedLineLayer: LineLayer
) : LayerGroup {

    override val id: String
        get() = delegate.id

    override fun remove(style: Style) {
        style.removeStyleLayer(selectedLineLayer.layerId)
        delegate.remove(style)
    }

    override fun layers() = delegate.layers()

    override fun add(style: Style, layerIndexManager: LayerIndex) {
        // The highlight line is added to the style before the wrapped layers are added.
        layerIndexManager.addLayerBelowMatch(style, selectedLineLayer)
        delegate.add(style, layerIndexManager)
    }

    override fun update(style: Style, layerModel: LayerModel) {
        // Any model other than MapAnnotation throws ClassCastException here.
        val model = layerModel as MapAnnotation
        delegate.update(style, model)
        // Shown only when the annotation is both visible and selected.
        selectedLineLayer.visibility(
            MapUtils.visibilityOf(model.isVisible && model.isSelected)
        )
        // A null strokeWidth gives 2.5 + 4 = 6.5, and a strokeWidth of 3 gives 7.
        selectedLineLayer.lineWidth((model.style.strokeWidth ?: 2.5) + 4)
    }

}
