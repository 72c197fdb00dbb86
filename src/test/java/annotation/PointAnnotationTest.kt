/*
 * Drives the whole app on the pit project's mission map under Robolectric, against an AppServer
 * whose sprite gets two extra icons before the app starts. Each test puts one point annotation on
 * the server and tells the map about it through MapEventSource. It then taps the point, opens its
 * details and acts through the edit form or the geometry editor. Results are checked both in the
 * server's stored annotation and in the map style's symbol layers, images and GeoJSON sources.
 */
package annotation

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import annotation.edit.CreateEditAnnotationFragment
import app.annotations2.AnnotationRepository
import app.events.MapEventSource
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import server.click
import server.closeApp
import server.idleUntil
import server.map
import server.nodes
import server.nodesWithText
import server.openPitMap
import server.startAppController

/** Point annotations on the mission map: their icon and name edited, a move discarded. */
@RunWith(RobolectricTestRunner::class)
class PointAnnotationTest {
    private val server = AppServer()
    /**
     * Read on each access, so it always gets the Koin context the running app set up.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The icons are added before startAppController, and the layout entry only after the map shows
     * its subtitle.
     */
    @Before fun openProject() {
        AndroidKeyStoreStandIn.install()
        // The form's default icon and one more of the app's catalog, on the server's sprite.
        @Suppress("UNCHECKED_CAST") val icons = server.db["icons"] as MutableMap<String, Any?>
        // Two 16 by 16 cells of the sprite at x 32 and x 48 on the top row, each at pixel ratio 1.
        icons["delair::icon::annotate"] = mapOf("width" to 16.0, "height" to 16.0, "x" to 32.0, "y" to 0.0, "pixelRatio" to 1.0, "iconAnchor" to listOf(0.5, 1.0))
        icons["delair::icon::crusher"] = mapOf("width" to 16.0, "height" to 16.0, "x" to 48.0, "y" to 0.0, "pixelRatio" to 1.0, "iconAnchor" to listOf(0.5, 1.0))
        controller = server.startAppController()
        openPitMap()
        // Waits until the map title's subtitle reads Pit June, which means the mission map has
        // loaded.
        idleUntil { controller.get().map?.viewModel?.titleState?.value?.subtitle == "Pit June" }
        // An empty edit-mode layout for mission mi-pit-2, the mission that existingPoint creates
        // its annotation in.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to emptyList<Any>()))
    }

    @After fun tearDown() = server.closeApp()

    /**
     * Each getter goes back through the controller, so it reads the fragment and style of the
     * current activity.
     */
    private val fragment get() = controller.get().map!!
    private fun screen() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
    private fun style() = fragment.style!!
    /**
     * The one style layer whose id starts with the annotation id and that sets icon-image; single
     * fails if none or several match.
     */
    private fun symbol(id: String) = style().styleLayers.single { it.layerId.startsWith(id) && "icon-image" in it.layerProperties }
    /**
     * The point where the GeoJSON source with this id draws its only feature.
     */
    private fun drawnAt(id: String) = (style().styleSources[id] as GeoJsonSource).geoJsonFeatures.single().geometry() as Point
    private fun panel(): View = fragment.requireView().requireViewById(R.id.composeMapContent)
    /**
     * Clicks the one Compose node in the map panel whose content description contains the text; it
     * fails unless exactly one node matches.
     */
    private fun press(description: String) =
        panel().nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }.single().click()

    /**
     * Waits until the nav host shows the annotation form and its view has been created.
     */
    private fun form(): CreateEditAnnotationFragment {
        idleUntil { (screen() as? CreateEditAnnotationFragment)?.view != null }
        return screen() as CreateEditAnnotationFragment
    }

    /**
     * Opens the icon sheet, waits for its groups, then collects the ImageViews two levels down:
     * the group rows first, then their children.
     */
    private fun pickTheIcon(form: CreateEditAnnotationFragment, id: String) {
        form.requireView().requireViewById<Button>(R.id.changeIconButton).performClick()
        val groups = { (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<LinearLayout>(R.id.groupsContainer)!! }
        idleUntil { groups().childCount > 0 }
        val shown = (0 until groups().childCount).map { groups().getChildAt(it) as ViewGroup }
            .flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.filterIsInstance<ImageView>()
        // The sheet shows the catalog's icons the server serves, in catalog order.
        assertEquals(2, shown.size)
        // Index 1 selects the annotate icon and index 0 the other one; for example, crusher
        // selects index 0.
        shown[if (id == "delair::icon::annotate") 1 else 0].performClick()
    }

    /**
     * Runs the toolbar's save item as a tap on it would.
     */
    private fun save(form: CreateEditAnnotationFragment) =
        form.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)

    /** An annotation already on the server, shown on the map (as the map hears of a new layer). */
    private fun existingPoint(icon: String): String {
        // Created through the app's own repository in mission mi-pit-2, at 6.2, 46.1 with the
        // given icon.
        val id = runBlocking {
            koin.get<AnnotationRepository>().createAnnotation(Point.fromLngLat(6.2, 46.1), "p-pit", "Crack", "mi-pit-2", null, icon, null, null)
        }.annotationId
        // Hands the new id to the map's listener; the listener must already be set, or the !!
        // throws.
        koin.get<MapEventSource>().listener!!(id)
        // Waits until the annotation map controller holds a group for the id, that is, until the
        // point is drawn.
        idleUntil { fragment.annotationMapController.groups.containsKey(id) }
        return id
    }

    /**
     * Converts the coordinate to screen pixels using the map's current camera and clicks there.
     */
    private fun tapAt(point: Point) = fragment.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(point)) }

    /** Opens the form of the point "Crack" from its details and renames it "Crack (sealed)" once it has loaded. */
    private fun renameInItsForm(): CreateEditAnnotationFragment {
        tapAt(Point.fromLngLat(6.2, 46.1))
        // Waits until the details panel shows the tapped point's name.
        idleUntil { panel().nodesWithText("Crack").isNotEmpty() }
        press("Edit annotation")
        val form = form()
        val name = form.requireView().requireViewById<EditText>(R.id.nameEditText)
        // Waits for the form to load the name from the server, so the new text is not overwritten
        // when the load arrives.
        idleUntil { name.text.toString() == "Crack" }
        name.setText("Crack (sealed)")
        return form
    }

    /**
     * Renames the point, picks the crusher icon and saves; the server must store both, and the map
     * must redraw the symbol with the new icon.
     */
    @Test fun editingAPointsNameAndIconRedrawsItWithTheNewIcon() {
        val id = existingPoint("pin-red")
        val form = renameInItsForm()
        pickTheIcon(form, "delair::icon::crusher")
        save(form)
        // Waits for the map's view to be back and the server to hold the new icon.
        idleUntil { controller.get().map?.view != null && server.list("annotations").single()["icon"] == "delair::icon::crusher" }
        assertEquals("Crack (sealed)", server.list("annotations").single()["name"])
        idleUntil { symbol(id).layerProperties["icon-image"].toString() == "delair::icon::crusher" }
        // The new icon's image must also have been added to the style.
        assertTrue("delair::icon::crusher" in style().styleImages)
        // The details still shown are those of the edited annotation.
        idleUntil { panel().nodesWithText("Crack (sealed)").isNotEmpty() }
    }

    /**
     * Saving without touching the icon must keep pin-red rather than the form's default annotate
     * icon.
     */
    @Test fun editingOnlyTheNameKeepsThePointsIcon() {
        existingPoint("pin-red")
        val form = renameInItsForm()
        save(form)
        idleUntil { controller.get().map?.view != null && server.list("annotations").single()["name"] == "Crack (sealed)" }
        assertEquals("pin-red", server.list("annotations").single()["icon"])
    }

    /**
     * Starts a geometry edit, taps the edit toolbar's first ImageButton and confirms with the
     * dialog's positive button; the point must return to where it was.
     */
    @Test fun aDiscardedMoveLeavesThePointWhereItWas() {
        val id = existingPoint("pin-red")
        tapAt(Point.fromLngLat(6.2, 46.1))
        idleUntil { panel().nodesWithText("Crack").isNotEmpty() }
        press("Edit geometry")
        // A hidden symbol layer shows the geometry editor has taken over the point.
        idleUntil { symbol(id).layerProperties["visibility"] == Visibility.NONE }
        val toolbar = fragment.requireView().requireViewById<MaterialToolbar>(R.id.toolbarEdit)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The symbol layer is visible again after the discard.
        idleUntil { symbol(id).layerProperties["visibility"] == Visibility.VISIBLE }
        // The drawn point keeps its longitude of 6.2, to within 1e-9.
        assertEquals(6.2, drawnAt(id).longitude(), 1e-9)
        // The map's own toolbar is shown again.
        assertEquals(View.VISIBLE, fragment.requireView().requireViewById<MaterialToolbar>(R.id.toolbarMap).visibility)
    }
}
