// Stand-in for the Mapbox Maps SDK (raster layer), which is not served on Maven Central. It draws
// nothing; it keeps the properties the app sets.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

interface RasterLayerDsl {
    fun visibility(visibility: Visibility)
}

class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), RasterLayerDsl

fun rasterLayer(layerId: String, sourceId: String, block: RasterLayerDsl.() -> Any?) =
    RasterLayer(layerId, sourceId).apply { block() }
