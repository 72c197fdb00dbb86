/*
 * Checks the group summary in the layer panel, built from a hand-made layout of one group holding
 * a raster tile layer and a vector tiles layer. Visibility is keyed by dataset or collection id
 * (ds-ortho, col-poles), not by layer id. With only the raster shown, the group is PARTIAL. After
 * the vector collection is made visible and passed through updateVisibility, the group is ALL, and
 * the visibility map is written to the SavedStateHandle that VisibilityState and LayerRepository
 * share.
 */
package app.map.layers2

import androidx.lifecycle.SavedStateHandle
import app.map.controller.MapController
import app.map.layers.MapFlightSource
import app.map.layers.VisibilityState
import app.map.layers2.LayerItem.LayerGroup
import app.map.layers2.LayerItem.LayerGroup.GroupSummary
import com.fendefen.sdk.maps.model.LayoutGroup
import com.fendefen.sdk.maps.model.LayoutTile
import com.fendefen.sdk.maps.model.LayoutVectorTiles
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The layer panel built from a mission's layout: a group's checkbox follows its layers' visibility (expanding and centring: MissionMapFragmentTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayerPanelTest {
    /**
     * A closed ring that repeats its first position at the end, as GeoJSON polygons require: four
     * positions, three distinct corners, passed as the tile layer's geometry.
     */
    private val square = Polygon.fromLngLats(listOf(listOf(
        Point.fromLngLat(10.0, 50.0), Point.fromLngLat(10.02, 50.0), Point.fromLngLat(10.02, 50.01), Point.fromLngLat(10.0, 50.0))))

    @Test fun aGroupIsPartlyCheckedUntilAllItsLayersAreShown() {
        // One SavedStateHandle is shared by the visibility state and the repository, so the final
        // assertion can read back what the panel stored.
        val saved = SavedStateHandle()
        val visibility = VisibilityState(saved).apply { setLayerVisible("ds-ortho", true) }
        val mapController = MapController()
        // The flight source returns null for every id; this test does not centre anything.
        val panel = LayerViewModel(LayerRepository(saved), LayerItemsMapper(mapController, object : MapFlightSource {
            override fun boundsOf(id: String) = null
        }))
        val layout = listOf(LayoutGroup("g1", "Survey", listOf(
            LayoutTile("t1", "Ortho", "ds-ortho", "https://tiles.test/{z}/{x}/{y}", square),
            LayoutVectorTiles("v1", "Poles", "col-poles", "https://tiles.test/v", null, properties = null),
        ), null))
        // The state is set directly from the mapper's output rather than loaded, with two empty
        // maps and the panel's own expanded groups.
        panel.state.value = LayerState.Content(panel.mapper.toPanelItems(layout, panel.expandedGroups, emptyMap(), emptyMap(), visibility))
        // This is a function and not a value, so each call reads the current state; that lets the
        // check after updateVisibility see the rebuilt items.
        fun group() = ((panel.state.value as LayerState.Content).panelItems.single() as LayerGroup)
        assertEquals(GroupSummary.PARTIAL, group().summary)

        // Only col-poles changes, so both layers are now visible; the next line hands the changed
        // state to the panel.
        visibility.setLayerVisible("col-poles", true)
        panel.updateVisibility(visibility)
        assertEquals(GroupSummary.ALL, group().summary)
        // The saved entry is a map from dataset or collection id to visibility, stored under this
        // key.
        assertEquals(true, saved.get<Map<String, Boolean>>("visible_layers_state")!!["col-poles"])
    }
}
