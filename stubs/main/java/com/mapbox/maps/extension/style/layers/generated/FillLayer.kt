// Stand-in for the Mapbox Maps SDK (fill layer), which is not served on Maven Central. It draws
// nothing; it keeps the properties the app sets. A block may return a value (the tree passes
// multi-purpose functions); the value is ignored.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface FillLayerDsl {
    fun sourceLayer(sourceLayer: String)
    fun filter(filter: Expression)
    fun fillColor(fillColor: Int) = (this as Layer).setProperty("fill-color", fillColor)
    fun fillColor(fillColor: Expression) = (this as Layer).setProperty("fill-color", fillColor)
    fun fillOpacity(fillOpacity: Double) = (this as Layer).setProperty("fill-opacity", fillOpacity)
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Any?) =
    FillLayer(layerId, sourceId).apply { block() }
