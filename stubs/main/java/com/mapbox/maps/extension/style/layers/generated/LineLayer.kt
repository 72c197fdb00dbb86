// Stand-in for the Mapbox Maps SDK (line layer), which is not served on Maven Central. It draws
// nothing; it keeps the properties the app sets. A block may return a value (the tree passes
// multi-purpose functions); the value is ignored.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface LineLayerDsl {
    fun sourceLayer(sourceLayer: String)
    fun filter(filter: Expression)
    fun lineColor(lineColor: Int) = (this as Layer).setProperty("line-color", lineColor)
    fun lineColor(lineColor: Expression) = (this as Layer).setProperty("line-color", lineColor)
    fun lineWidth(lineWidth: Double) = (this as Layer).setProperty("line-width", lineWidth)
    fun lineDasharray(lineDasharray: List<Double>) = (this as Layer).setProperty("line-dasharray", lineDasharray)
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Any?) =
    LineLayer(layerId, sourceId).apply { block() }
