// Stand-in for the Mapbox Maps SDK (circle layer), which is not served on Maven Central. It draws
// nothing; it keeps the properties the app sets. A block may return a value (the tree passes
// multi-purpose functions); the value is ignored.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface CircleLayerDsl {
    fun sourceLayer(sourceLayer: String)
    fun filter(filter: Expression)
    fun circleColor(circleColor: Int) = (this as Layer).setProperty("circle-color", circleColor)
    fun circleColor(circleColor: String) = (this as Layer).setProperty("circle-color", circleColor)
    fun circleColor(circleColor: Expression) = (this as Layer).setProperty("circle-color", circleColor)
    fun circleRadius(circleRadius: Double) = (this as Layer).setProperty("circle-radius", circleRadius)
    fun circleStrokeColor(circleStrokeColor: Int) = (this as Layer).setProperty("circle-stroke-color", circleStrokeColor)
    fun circleStrokeWidth(circleStrokeWidth: Double) = (this as Layer).setProperty("circle-stroke-width", circleStrokeWidth)
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), CircleLayerDsl

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Any?) =
    CircleLayer(layerId, sourceId).apply { block() }
