package app.map.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer

/** The sources and layers that draw one [LayerModel] on the style, added, updated and removed together. */
interface LayerGroup {
    val id: String
    fun layers(): List<Layer>
    fun add(style: Style, layerIndex: LayerIndex)
    fun remove(style: Style)
    fun update(style: Style, model: LayerModel)
}
