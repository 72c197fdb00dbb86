/*
 * Draws points as a circle layer backed by its own GeoJSON source, with source and layer ids built
 * from prefix, e.g. "line-renderer-circle-source".
 */
package map.renderer

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

class CircleRenderer(prefix: String, circleLayerOptions: CircleLayerDsl.() -> Unit) : Renderer {

    val circleSource = geoJsonSource("$prefix-circle-source")

    private val circleLayer = circleLayer(
        "$prefix-circle-layer",
        circleSource.sourceId,
        circleLayerOptions
    )

    override fun remove(style: Style) {
        // The layer is removed before the source it reads from.
        style.removeStyleLayer(circleLayer.layerId)
        style.removeStyleSource(circleSource.sourceId)
    }

    override fun updatePoints(selectedIndex: Int, points: List<Point>) {
        // Each point becomes a feature whose "selected" property is true only at selectedIndex, so
        // an index outside the list, such as -1, marks none.
        val features = points.mapIndexed { index, point ->
            Feature.fromGeometry(point).apply {
                addBooleanProperty("selected", index == selectedIndex)
            }
        }
        circleSource.featureCollection(FeatureCollection.fromFeatures(features))
    }

    override fun addTo(style: Style, index: Int?) {
        // The source goes in before the layer that references its id; a null index appends the
        // layer on top.
        style.addSource(circleSource)
        if (index == null) {
            style.addLayer(circleLayer)
        } else {
            style.addLayerAt(circleLayer, index)
        }
    }

}
