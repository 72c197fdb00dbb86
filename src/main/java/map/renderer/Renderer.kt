package map.renderer

import com.mapbox.geojson.Point
import com.mapbox.maps.Style

/**
 * Draws the points of a geometry being edited on a style, through its own sources and layers.
 */
interface Renderer {
    /** Adds the sources and layers, on top or at [index] of the style's layers. */
    fun addTo(style: Style, index: Int?)

    fun remove(style: Style)

    /** Shows [points], the one at [selectedIndex] marked as selected. */
    fun updatePoints(selectedIndex: Int, points: List<Point>)
}
