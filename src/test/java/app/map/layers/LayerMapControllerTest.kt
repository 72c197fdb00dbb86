/*
 * Builds one style holding five marker layers in a LayerIndex, then has four LayerMapControllers,
 * for GCPs, flights, a raster and geometry annotations, draw their models into it. The test checks
 * the bottom-to-top layer order and the paint and visibility properties. It also checks that
 * dropping a GCP dataset removes its layer and source. GCP updates arrive through the view model's
 * observed LiveData, while the others come from direct updateLayers calls.
 */
package app.map.layers

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.colors.GcpLayerFactory
import annotation.icon.IconDetails
import annotation.map.GeometryLayerFactory
import annotation.map.MapAnnotation
import app.colors.GcpViewModel
import app.maps.raster.MapRaster
import app.raster.RasterLayerFactory
import com.fendefen.sdk.maps.model.LayoutTile
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.fendefen.infield.map.CustomMapView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import flight.map.ComposeHelpers
import flight.map.MapFlight
import gcp.Gcp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selection.SelectionManager
import selection.SelectionState

/** Raster, annotation, GCP and flight layers of a mission put on the map's style, updated and taken off again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayerMapControllerTest {
    /**
     * Every feature sits on the same point and only the given ids differ; the GCP colour case
     * expression tests against those ids.
     */
    private fun points(vararg ids: String) = FeatureCollection.fromFeatures(ids.map { Feature.fromGeometry(Point.fromLngLat(10.0, 50.0), null, it) })

    @Test fun missionLayersFollowTheirModels() {
        val map = CustomMapView(RuntimeEnvironment.getApplication(), null).getMapboxMap()
        lateinit var style: Style
        // The callback runs only once the main looper idles, so style is set before the index
        // reads it.
        map.loadStyleUri("mapbox://styles/test") { style = it }
        shadowOf(Looper.getMainLooper()).idle()
        // Each controller puts its layers just under the marker of their kind. The expected order
        // below shows the raster under the raster marker, lines between the polygon and line
        // markers, circles between the line and circle markers, and symbols between the circle and
        // symbol markers.
        val index = LayerIndex().apply {
            rasterLayer = LayerIndex.createDummyLayer("layer-index-manager-raster", style)
            polygonLayer = LayerIndex.createDummyLayer("layer-index-manager-polygon", style)
            lineLayer = LayerIndex.createDummyLayer("layer-index-manager-line", style)
            circleLayer = LayerIndex.createDummyLayer("layer-index-manager-circle", style)
            symbolLayer = LayerIndex.createDummyLayer("layer-index-manager-symbol", style)
        }
        // Only gcp-a is made visible; gcp-b, never set, ends up hidden.
        val visibility = VisibilityState(SavedStateHandle()).apply { setLayerVisible("gcp-a", true) }
        // p2 is selected, so gcp-a's circle colour becomes a case expression that gives p2 its own
        // colour.
        val selection = object : SelectionManager {
            override val selectionState = MutableStateFlow<SelectionState?>(SelectionState.Selected("p2"))
        }
        val gcps = GcpViewModel(visibility, selection, MainScope())
        val gcpController = LayerMapController(style, index, GcpLayerFactory())
        // Each new mapped list is passed to the GCP controller, which is how removing gcp-a later
        // reaches the style.
        gcps.mappedGcps.observeForever { gcpController.updateLayers(it) }
        gcps.datasets.value = listOf(Gcp("gcp-a", points("p1", "p2")), Gcp("gcp-b", points("p3")))
        val flights = LayerMapController(style, index, ComposeHelpers)
        flights.updateLayers(listOf(MapFlight("fl-1", true, points("img-1"), null)))
        val tile = LayoutTile("t1", "Ortho", "ds-ortho", "https://tiles.test/ds-ortho/{z}/{x}/{y}.png", null)
        // Visible is false, so the ortho layer is added hidden.
        LayerMapController(style, index, RasterLayerFactory()).updateLayers(listOf(MapRaster(tile.dataset, tile.url, false)))
        val icon = IconDetails(32, 32, 0, 0, 1f, IconDetails.Anchor(16, 32))
        val stroke = MapAnnotation.Style(null, null, 3.0, null)
        LayerMapController(style, index, GeometryLayerFactory(2f)).updateLayers(listOf(
            MapAnnotation("an-1", Point.fromLngLat(10.0, 50.0), "pin", icon, true, false, stroke),
            MapAnnotation("an-2", LineString.fromLngLats(listOf(Point.fromLngLat(10.0, 50.0), Point.fromLngLat(10.1, 50.0))), "pin", icon, true, true, stroke),
        ))
        // Idles the main looper before any check reads the style.
        shadowOf(Looper.getMainLooper()).idle()

        fun layer(id: String) = style.styleLayers.single { it.layerId == id }
        // Style layers are listed bottom to top, marker layers included.
        assertEquals(listOf("ds-ortho", "layer-index-manager-raster", "layer-index-manager-polygon", "an-2-line-selected", "an-2-line",
            "layer-index-manager-line", "fl-1", "gcp-a", "gcp-b", "layer-index-manager-circle", "an-1-symbol", "layer-index-manager-symbol"),
            style.styleLayers.map { it.layerId })
        assertEquals("pin", layer("an-1-symbol").layerProperties["icon-image"])
        // The pin's tip (its anchor) sits on the point: 16 icon pixels above the centre, at 2 pixels a dp.
        assertEquals(listOf(0.0, -8.0), layer("an-1-symbol").layerProperties["icon-offset"])
        assertEquals(3.0, layer("an-2-line").layerProperties["line-width"])
        // The selected layer drawn under an-2's line is wider: 7.0 against 3.0.
        assertEquals(7.0, layer("an-2-line-selected").layerProperties["line-width"])
        // GCP groups come first, then the flight's, each in their model's order.
        assertEquals(listOf("gcp-a", "gcp-b", "fl-1"), (gcpController.groups.keys + flights.groups.keys).toList())
        assertEquals(Visibility.VISIBLE, layer("gcp-a").layerProperties["visibility"])
        assertEquals(Visibility.NONE, layer("gcp-b").layerProperties["visibility"])
        assertEquals("[case, [==, [id], p2], #FFFF00, #FF7F00]", layer("gcp-a").layerProperties["circle-color"].toString())
        assertEquals(-1, layer("fl-1").layerProperties["circle-color"])
        assertEquals(Visibility.NONE, layer("ds-ortho").layerProperties["visibility"])
        assertEquals(listOf(tile.url), (style.styleSources["ds-ortho"] as RasterSource).tileUrls)

        gcps.datasets.value = listOf(Gcp("gcp-b", points("p3")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, style.styleLayers.firstOrNull { it.layerId == "gcp-a" })
        // Sources are keyed by annotation and dataset ids, not layer ids. an-1 and an-2 stay,
        // gcp-a's source goes, and the marker layers bring none.
        assertEquals(setOf("gcp-b", "fl-1", "ds-ortho", "an-1", "an-2"), style.styleSources.keys)
    }
}
