// Stand-in for the Mapbox Maps SDK (style layers), which is not served on Maven Central. It draws
// nothing: a layer keeps its id, its source and the properties the app sets, and the style keeps
// the layer objects themselves, so later changes to a layer reach the style.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer internal constructor(val layerId: String, val sourceId: String) {
    internal val layerProperties = HashMap<String, Any?>()

    internal fun setProperty(name: String, value: Any?) {
        layerProperties[name] = value
    }

    /** Shown at this zoom: not hidden, and minzoom <= zoom < maxzoom. */
    internal fun isShownAt(zoom: Double) = layerProperties["visibility"] != Visibility.NONE &&
        zoom >= (layerProperties["minzoom"] as Double? ?: 0.0) && zoom < (layerProperties["maxzoom"] as Double? ?: 24.0)

    fun visibility(visibility: Visibility) = setProperty("visibility", visibility)
    fun minZoom(minZoom: Double) = setProperty("minzoom", minZoom)
    fun maxZoom(maxZoom: Double) = setProperty("maxzoom", maxZoom)
    fun sourceLayer(sourceLayer: String) = setProperty("source-layer", sourceLayer)
    fun filter(filter: Expression) = setProperty("filter", filter)
}

/** A layer id may be added once; the new layer goes at [index] of the bottom-to-top order. */
private fun Style.insert(layer: Layer, index: Int) {
    if (styleLayers.none { it.layerId == layer.layerId }) styleLayers.add(index.coerceIn(0, styleLayers.size), layer)
}

fun Style.addLayer(layer: Layer) = insert(layer, styleLayers.size)

fun Style.addLayerAt(layer: Layer, index: Int) = insert(layer, index)

fun Style.addLayerBelow(layer: Layer, below: String?) =
    insert(layer, styleLayers.indexOfFirst { it.layerId == below }.takeIf { it >= 0 } ?: styleLayers.size)
