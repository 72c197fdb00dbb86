/*
 * Draws a path as a line layer over its own GeoJSON source, with a nested CircleRenderer marking
 * each vertex; every method handles the line parts first and then delegates to the circles.
 */
package map.renderer

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

class LineRenderer(lineLayerOptions: LineLayerDsl.() -> Unit, circleLayerOptions: CircleLayerDsl.() -> Unit) : Renderer {

    /**
     * Ids are fixed strings, so one style can hold only one LineRenderer at a time.
     */
    val lineSource = geoJsonSource("line-renderer-line-source")

    val lineLayer = lineLayer(
        "line-renderer-line-layer",
        lineSource.sourceId,
        lineLayerOptions
    )

    private val circleRenderer = CircleRenderer("line-renderer", circleLayerOptions)

    override fun remove(style: Style) {
        style.removeStyleLayer(lineLayer.layerId)
        style.removeStyleSource(lineSource.sourceId)
        circleRenderer.remove(style)
    }

    override fun updatePoints(selectedIndex: Int, points: List<Point>) {
        circleRenderer.updatePoints(selectedIndex, points)
        // The same point list, in order, forms the line's vertices and the circles.
        lineSource.geometry(LineString.fromLngLats(points))
    }

    override fun addTo(style: Style, index: Int?) {
        style.addSource(lineSource)
        if (index == null) {
            style.addLayer(lineLayer)
        } else {
            style.addLayerAt(lineLayer, index)
        }
        // Circles are added after the line, so with a null index they sit above it.
        circleRenderer.addTo(style, index)
    }

}
