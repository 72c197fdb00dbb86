// Stand-in for the Mapbox Maps SDK (symbol layer), which is not served on Maven Central. It draws
// nothing. A block may return a value (the tree passes multi-purpose functions); it is ignored.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

interface SymbolLayerDsl {
    fun iconImage(iconImage: String) = (this as Layer).setProperty("icon-image", iconImage)
    fun iconOffset(iconOffset: List<Double>) = (this as Layer).setProperty("icon-offset", iconOffset)
    fun iconAllowOverlap(iconAllowOverlap: Boolean) = (this as Layer).setProperty("icon-allow-overlap", iconAllowOverlap)
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Any?) =
    SymbolLayer(layerId, sourceId).apply { block() }
