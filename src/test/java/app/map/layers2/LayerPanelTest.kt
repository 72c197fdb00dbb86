package app.map.layers2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.map.controller.MapController
import app.map.helpers.setCameraForBounds
import app.map.layers.MapFlightSource
import app.map.layers.VisibilityState
import app.map.layers2.LayerItem.LayerEntry
import app.map.layers2.LayerItem.LayerGroup
import app.map.layers2.LayerItem.LayerGroup.GroupSummary
import com.fendefen.infield.map.CustomMapView
import com.fendefen.sdk.maps.model.LayoutGroup
import com.fendefen.sdk.maps.model.LayoutTile
import com.fendefen.sdk.maps.model.LayoutVectorTiles
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The layer panel built from a mission's layout: visibility toggle, expand, and centring on a layer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayerPanelTest {
    private val square = Polygon.fromLngLats(listOf(listOf(
        Point.fromLngLat(10.0, 50.0), Point.fromLngLat(10.02, 50.0), Point.fromLngLat(10.02, 50.01), Point.fromLngLat(10.0, 50.0))))

    @Test fun toggleExpandAndFitBounds() {
        val saved = SavedStateHandle()
        val visibility = VisibilityState(saved).apply { setLayerVisible("ds-ortho", true) }
        val mapController = MapController()
        val panel = LayerViewModel(LayerRepository(saved), LayerItemsMapper(mapController, object : MapFlightSource {
            override fun boundsOf(id: String) = null
        }))
        val layout = listOf(LayoutGroup("g1", "Survey", listOf(
            LayoutTile("t1", "Ortho", "ds-ortho", "https://tiles.test/{z}/{x}/{y}", square),
            LayoutVectorTiles("v1", "Poles", "col-poles", "https://tiles.test/v", null, properties = null),
        ), null))
        panel.state.value = LayerState.Content(panel.mapper.toPanelItems(layout, panel.expandedGroups, emptyMap(), emptyMap(), visibility))
        fun group() = ((panel.state.value as LayerState.Content).panelItems.single() as LayerGroup)
        assertEquals(GroupSummary.PARTIAL, group().summary)
        assertEquals(false, group().expanded)

        visibility.setLayerVisible("col-poles", true)
        panel.updateVisibility(visibility)
        assertEquals(GroupSummary.ALL, group().summary)
        assertEquals(true, saved.get<Map<String, Boolean>>("visible_layers_state")!!["col-poles"])
        panel.state.value = LayerState.Content(LayerViewModel.setGroupExpanded(listOf(group()), "g1", true))
        assertEquals(true, group().expanded)

        // Centring on the tile moves the map's camera over the tile's geometry.
        val map = CustomMapView(RuntimeEnvironment.getApplication(), null).apply { layout(0, 0, 400, 400) }.getMapboxMap()
        mapController.bundle.observeForever { map.setCameraForBounds(it, isFlyTo = false) }
        (group().children.first() as LayerEntry).onCenterClicked()
        shadowOf(Looper.getMainLooper()).idle()
        val center = map.cameraState.center
        assertEquals(10.01, center.longitude(), 1e-6)
        assertEquals(50.005, center.latitude(), 1e-3)
    }
}
