/*
 * Draws an editable polygon: one GeoJSON source feeds a line layer and a fill layer built by
 * PolygonLayers, and a nested CircleRenderer marks the vertices. updatePoints picks the shape by
 * point count, while addTo and remove handle both layers, the source and the circles together.
 */
package map.renderer

import app.map2.MapLayerAction
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import app.map.layers.PolygonRenderer as PolygonLayers

class PolygonRenderer(
    lineLayerOptions: LineLayerDsl.() -> Unit,
    circleLayerOptions: CircleLayerDsl.() -> Unit,
    action: MapLayerAction
) : Renderer {

    private val polygonSource = geoJsonSource("polygon-renderer-line-source")

    /**
     * Both layers read polygonSource, so they always show the same geometry.
     */
    private val polygonLayers = PolygonLayers(
        polygonSource.sourceId,
        lineLayerOptions,
        action
    )

    private val circleRenderer = CircleRenderer("polygon-renderer", circleLayerOptions)

    override fun remove(style: Style) {
        // Both layers are removed before the source they use.
        style.removeStyleLayer(polygonLayers.lineLayer.layerId)
        style.removeStyleLayer(polygonLayers.fillLayer.layerId)
        style.removeStyleSource(polygonSource.sourceId)
        circleRenderer.remove(style)
    }

    override fun updatePoints(selectedIndex: Int, points: List<Point>) {
        circleRenderer.updatePoints(selectedIndex, points)
        when {
            // With fewer than three points there is no area, so an open line is shown; an empty
            // list also lands here, which keeps points.first() from throwing.
            points.size < 3 -> {
                polygonSource.geometry(LineString.fromLngLats(points))
            }
            else -> {
                // The polygon ring is closed by repeating its first point
                polygonSource.geometry(Polygon.fromLngLats(listOf(points + points.first())))
            }
        }
    }

    override fun addTo(style: Style, index: Int?) {
        style.addSource(polygonSource)
        polygonLayers.lineLayer.also {
            if (index == null) {
                style.addLayer(it)
            } else {
                style.addLayerAt(it, index)
            }
        }
        // The fill is added after the line, so with a null index it is appended above the line
        // layer.
        polygonLayers.fillLayer.also {
            if (index == null) {
                style.addLayer(it)
            } else {
                style.addLayerAt(it, index)
            }
        }
        circleRenderer.addTo(style, index)
    }

}
