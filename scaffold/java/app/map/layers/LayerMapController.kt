// SCAFFOLD (never lands on main): skeleton of map-layers' LayerMapController (only the members app/map calls)
package app.map.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer

open class LayerMapController {
    constructor(style: Style, layerIndexManager: LayerIndex, layerFactory: Any?)
    /** The gen-2 MissionMapFragment's call: map view, style, layer index and the view model parts it draws. */
    constructor(vararg sources: Any?)
    val groups: Map<String, LayerGroup> get() = TODO()
    fun updateLayers(newList: List<*>): Unit = TODO()
}

interface LayerGroup {
    val id: String
    fun layers(): List<Layer>
}
