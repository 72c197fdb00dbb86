// Stand-in for the Mapbox Maps SDK (map style), which is not served on Maven Central. It draws
// nothing: a style keeps its URI, images, sources and layers (in bottom-to-top order) as the app
// adds them, and rendered-feature queries answer from them.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    internal val styleImages = HashMap<String, Bitmap>()
    internal val styleSources = LinkedHashMap<String, Source>()
    internal val styleLayers = ArrayList<Layer>()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    fun addImage(imageId: String, image: Bitmap) {
        styleImages[imageId] = image
    }

    fun hasStyleImage(imageId: String): Boolean = imageId in styleImages

    fun removeStyleLayer(layerId: String) {
        styleLayers.removeAll { it.layerId == layerId }
    }

    /** A source still used by a layer stays. */
    fun removeStyleSource(sourceId: String) {
        if (styleLayers.none { it.sourceId == sourceId }) styleSources.remove(sourceId)
    }

    /** [properties] holds a JSON object: its entries, and those of its "paint" and "layout" objects, are set on the layer. */
    fun setStyleLayerProperties(layerId: String, properties: Value) {
        val layer = styleLayers.firstOrNull { it.layerId == layerId } ?: return
        (properties.contents as Map<*, *>).forEach { (name, value) ->
            if ((name == "paint" || name == "layout") && value is Map<*, *>) {
                value.forEach { (key, entry) -> layer.setProperty(key as String, entry) }
            } else {
                layer.setProperty(name as String, value)
            }
        }
    }
}
