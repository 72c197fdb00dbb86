/*
 * Drives the mission map screen under Robolectric against an in-process AppServer. Before the app
 * starts, setup gives both pit missions a surveyed box and gives the server's icon catalog one
 * sprite entry. It then opens the pit project, whose map shows Pit June. Tests act as a user
 * would, through the toolbar, the mission dialog, the layer panel, map taps, touch events or
 * simulated GPS fixes. They check the camera, the style's layers and images, the view model,
 * analytics events and the server's records. The server's beforeAnswer hook can hold layout
 * answers back, to test loads that finish out of order.
 */
package app.map

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import com.mapbox.maps.plugin.locationcomponent.location
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.widget.Toolbar
import annotation.edit.CreateEditAnnotationFragment
import org.robolectric.shadows.ShadowPopupMenu
import android.view.MotionEvent
import android.os.SystemClock
import app.analytics.AnalyticsTracker
import app.annotations2.AnnotationRepository
import app.events.MapEventSource
import app.selection.Selection
import kotlinx.coroutines.runBlocking
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.fendefen.infield.map.scalebar.ScaleBarView
import com.google.android.material.appbar.MaterialToolbar
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.closeApp
import server.map
import server.openLayerPanel
import server.openMissionDialog
import server.pickMission
import server.AppServer
import server.idleUntil
import server.openPitMap
import server.startAppController
import server.click
import server.nodesWithText
import server.nodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

@RunWith(RobolectricTestRunner::class)
class MissionMapFragmentTest {
    /**
     * A fresh server per test, as JUnit makes a new instance for each test method.
     */
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private lateinit var controller: ActivityController<MainActivity>

    @Before fun openProject() {
        AndroidKeyStoreStandIn.install()
        // Pit March and Pit June, each with its surveyed box [west, south, east, north].
        server.list("missions")[0]["real_bbox"] = mapOf("bbox" to listOf(5.0, 45.0, 5.2, 45.2))
        server.list("missions")[1]["real_bbox"] = mapOf("bbox" to listOf(6.0, 46.0, 6.4, 46.2))
        // One icon of the app's catalog on the sprite, for the form's icon sheet.
        @Suppress("UNCHECKED_CAST") (server.db["icons"] as MutableMap<String, Any?>)["delair::icon::crusher"] =
            mapOf("width" to 16.0, "height" to 16.0, "x" to 32.0, "y" to 0.0, "pixelRatio" to 1.0, "iconAnchor" to listOf(0.5, 1.0))
        // Started only once the missions' boxes and the icon entry are in place; the entry places
        // a 16 by 16 cell at x 32, y 0 of the sprite.
        controller = server.startAppController()
        openPitMap()
        idleUntil { controller.get().map?.viewModel?.titleState?.value?.subtitle == "Pit June" }
    }

    @After fun tearDown() = server.closeApp()

    /**
     * Re-read on each call, so it follows the map of whichever activity is current.
     */
    private fun camera() = controller.get().map!!.mapView.getMapboxMap().cameraState

    @Test fun openingAProjectShowsItsLatestMissionFittedOnTheMap() {
        val toolbar = controller.get().map!!.requireView().requireViewById<MaterialToolbar>(R.id.toolbarMap)
        assertEquals("Open pit survey", toolbar.title)
        assertEquals("mi-pit-2", controller.get().map!!.viewModel.missionId)
        // Opening the project logs exactly one analytics event, openMission, with the mission's id
        // and name.
        assertEquals(listOf("openMission" to mapOf("id" to "mi-pit-2", "name" to "Pit June")),
            koin.get<AnalyticsTracker>().events.map { it.eventName to it.properties })
        // Pit June's box runs from 6.0 to 6.4 and from 46.0 to 46.2, so its centre is 6.2, 46.1;
        // latitude is checked only to 0.01.
        assertEquals(6.2, camera().center.longitude(), 1e-6)
        assertEquals(46.1, camera().center.latitude(), 0.01)
    }

    @Test fun theMapTitleOpensTheMissionDialogAndAPickedMissionReloadsTheMap() {
        val fragment = controller.get().map!!
        val window = fragment.openMissionDialog().requireDialog().window!!.decorView
        idleUntil { window.nodesWithText("Pit March").isNotEmpty() }
        window.nodesWithText("Pit March").single().click()
        // Applies the dialog's dismissal at once, so the MissionDialog tag is gone when checked.
        fragment.childFragmentManager.executePendingTransactions()
        assertNull(fragment.childFragmentManager.findFragmentByTag("MissionDialog"))
        idleUntil { fragment.requireView().requireViewById<MaterialToolbar>(R.id.toolbarMap).subtitle == "Pit March" }
        assertEquals("mi-pit-1", fragment.viewModel.missionId)
        // Pit March's box, 5.0 to 5.2, centres the camera on longitude 5.1.
        assertEquals(5.1, camera().center.longitude(), 1e-6)
    }

    /** Pit March and Pit June each with one layer, "March ortho" and "June ortho"; [mission]'s layout is held back until the returned release. */
    private fun layoutsWithTheOneOfHeldBack(mission: String): () -> Unit {
        // Each mission's layout holds one tile section whose id, dataset and url are built from
        // the layer's name, for example dataset d-June ortho.
        for ((id, name) in listOf("mi-pit-1" to "March ortho", "mi-pit-2" to "June ortho")) server.list("layouts").add(mutableMapOf("project" to "p-pit",
            "mission" to id, "mode" to "edit", "sections" to listOf(mapOf("type" to "tile", "_id" to "l-$name", "name" to name, "dataset" to "d-$name", "url" to "tiles/d-$name"))))
        // held keeps the server's answer waiting; answered tells the releasing test that the late
        // answer has gone out.
        val held = java.util.concurrent.CountDownLatch(1)
        val answered = java.util.concurrent.CountDownLatch(1)
        // The hook runs before every answer but blocks only describe-layout requests for mission.
        // The returned release lets the held answer through, then idles until the counter's 51st
        // check.
        server.beforeAnswer = { path, body -> if (path == "map-service/describe-layout" && body["mission"] == mission) { held.await(); answered.countDown() } }
        // Released, the late layout is given time to land.
        return { held.countDown(); answered.await(); var frames = 0; idleUntil { ++frames > 50 } }
    }

    /** The layer panel shows the picked mission's [ortho]; once the held layout is [released][release], still only that one. */
    private fun assertThePanelKeepsOnly(ortho: String, release: () -> Unit) {
        val sheet = controller.get().map!!.openLayerPanel()
        idleUntil { sheet.nodesWithText(ortho).isNotEmpty() }
        release()
        // Only the names the panel shows are kept, so a stale layout's layer would appear as a
        // second entry.
        assertEquals(listOf(ortho), listOf("June ortho", "March ortho").filter { sheet.nodesWithText(it).isNotEmpty() })
    }

    @Test fun aMissionPickedWhileTheFormerOnesLayersLoadKeepsItsOwnLayers() {
        // Pit March's layout is held: March is picked and its load hangs, then June is picked and
        // loads, and only then is March's late answer released.
        val release = layoutsWithTheOneOfHeldBack("mi-pit-1")
        controller.get().map!!.pickMission("Pit March")
        controller.get().map!!.pickMission("Pit June")
        assertThePanelKeepsOnly("June ortho", release)
    }

    @Test fun aMissionPickedWhileTheFormerOnesLayersReloadKeepsItsOwnLayers() {
        val release = layoutsWithTheOneOfHeldBack("mi-pit-2")
        // As the map hears of a new layer of Pit June (an annotation saved): its layout reloads.
        koin.get<MapEventSource>().listener!!("d-June ortho")
        // Pit March is picked while Pit June's reload still hangs on the held answer; June's
        // layout must not replace March's once released.
        controller.get().map!!.pickMission("Pit March")
        assertThePanelKeepsOnly("March ortho", release)
    }

    @Test fun theMissionDialogTellsAServerFailureFromAMissingConnection() {
        val fragment = controller.get().map!!
        // A failing search-missions request makes the dialog show its generic error.
        server.failing += "uisrv/search-missions"
        val dialog = fragment.openMissionDialog()
        val window = dialog.requireDialog().window!!.decorView
        idleUntil { window.nodesWithText("Something went wrong").isNotEmpty() }
        // With the server out of reach, the dialog opened again says so.
        dialog.dismiss()
        // Applies the dismissal before the dialog is opened again.
        fragment.childFragmentManager.executePendingTransactions()
        server.stop()
        val again = fragment.openMissionDialog().requireDialog().window!!.decorView
        idleUntil { again.nodesWithText("No connection to the server").isNotEmpty() }
    }

    private fun gpsFix(longitude: Double, latitude: Double) {
        // A GPS fix stamped with the current time; simulateLocation hands it to the location
        // listeners, and idling the main looper runs their callbacks.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.longitude = longitude; this.latitude = latitude; time = System.currentTimeMillis()
        }
        shadowOf(controller.get().getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tapMyLocation() {
        // Clicks the my-location button and idles the main looper, so its work runs before the
        // test goes on.
        controller.get().map!!.requireView().requireViewById<View>(R.id.myLocation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun myLocationWithPermissionCentresTheMapOnTheDevice() {
        shadowOf(controller.get().application).grantPermissions(ACCESS_FINE_LOCATION)
        // The first tap starts the position updates; the map centres once a fix has arrived.
        tapMyLocation()
        gpsFix(7.5, 47.5)
        tapMyLocation()
        assertEquals(7.5, camera().center.longitude(), 1e-9)
        assertEquals(47.5, camera().center.latitude(), 1e-9)
        // The puck (with bearing) is placed above the style's user-location anchor layer.
        assertEquals("layer-index-manager-user-loc", controller.get().map!!.mapView.location.getSettings().layerAbove)
    }

    @Test fun myLocationWithoutPermissionAsksForItAndLeavesTheMap() {
        // Without a grant, the taps only ask for fine location, and the fix between them leaves
        // the camera on Pit June's centre, 6.2.
        tapMyLocation()
        gpsFix(7.5, 47.5)
        tapMyLocation()
        assertTrue(ACCESS_FINE_LOCATION in shadowOf(controller.get()).lastRequestedPermission.requestedPermissions)
        assertEquals(6.2, camera().center.longitude(), 1e-6)
    }

    @Test fun myLocationAfterADenialExplainsWhyBeforeAskingAgain() {
        // With a rationale due, the first tap shows an explanation dialog, and only its positive
        // button asks for the permission.
        shadowOf(controller.get().packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        tapMyLocation()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(controller.get().getString(R.string.user_location_not_reachable), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ACCESS_FINE_LOCATION in shadowOf(controller.get()).lastRequestedPermission.requestedPermissions)
    }

    @Config(qualifiers = "xhdpi")
    @Test fun theCameraIsRestoredWhenTheViewIsRecreated() {
        // The camera is moved to 8, 44 at zoom 12 and the activity is recreated; the restored
        // camera must match to 1e-9.
        controller.get().map!!.mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(Point.fromLngLat(8.0, 44.0)).zoom(12.0).build())
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(8.0, camera().center.longitude(), 1e-9)
        assertEquals(44.0, camera().center.latitude(), 1e-9)
        assertEquals(12.0, camera().zoom, 1e-9)
        // The map's scale bar shows the restored camera's scale, per screen pixel (half a map pixel at xhdpi).
        val map = controller.get().map!!.mapView.getMapboxMap()
        // xhdpi is a density of 2, so the expected value is getMetersPerPixelAtLatitude(44, 12)
        // divided by 2.
        assertEquals(map.getMetersPerPixelAtLatitude(44.0, 12.0) / 2,
            controller.get().map!!.requireView().requireViewById<ScaleBarView>(R.id.scaleBarView).distancePerPixel, 1e-9)
    }

    /** The visibility of layer d-ortho on the map's style (null while it isn't there). */
    private fun ortho() = controller.get().map!!.style!!.styleLayers.singleOrNull { it.layerId == "d-ortho" }?.layerProperties?.get("visibility")

    /** The map with [section] as its layout, its layer d-ortho shown, and the layers button's panel listing [listed]. */
    private fun openLayerPanelOn(section: Map<String, Any?>, listed: String): View {
        // A Pit June layout with this one section; the listener call then reloads it and draws
        // d-ortho.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to listOf(section)))
        // As the map hears of a new layer: it is shown and the layout reloaded.
        koin.get<MapEventSource>().listener!!("d-ortho")
        idleUntil { ortho() == Visibility.VISIBLE }
        val sheet = controller.get().map!!.openLayerPanel()
        // Returns only once the panel lists listed, so tests start from a loaded panel.
        idleUntil { sheet.nodesWithText(listed).isNotEmpty() }
        return sheet
    }

    @Test fun aLayoutThatCannotBeLoadedLeavesTheLayerPanelSayingThereAreNoLayers() {
        // The server holds no layout for Pit June: asked for it, it answers not found.
        val sheet = controller.get().map!!.openLayerPanel()
        // With the layout request answered as not found, the panel shows the empty-tree
        // placeholder string.
        idleUntil { sheet.nodesWithText(controller.get().getString(R.string.layer_panel_tree_empty_placeholder)).isNotEmpty() }
    }

    @Test fun theLayersButtonOpensTheLayerPanelWhoseCheckboxHidesALayer() {
        // The layer's geometry spans longitude 7.0 to 7.2, so its centring button should put the
        // camera at 7.1.
        val sheet = openLayerPanelOn(mapOf("type" to "tile", "_id" to "l-ortho", "name" to "Orthomosaic", "dataset" to "d-ortho", "url" to "tiles/d-ortho",
            "geometry" to mapOf("type" to "Polygon", "coordinates" to listOf(listOf(listOf(7.0, 47.0), listOf(7.2, 47.0), listOf(7.2, 47.1), listOf(7.0, 47.0))))), "Orthomosaic")
        val fragment = controller.get().map!!
        // Opening the layer panel sets the view model's sheet state to expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.viewModel.bottomSheetState.value)
        // The layer's button centres the map on it.
        sheet.nodes { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button && SemanticsProperties.ContentDescription !in it.config }.single().click()
        // The button clicked above is the one Button-role node without a content description,
        // which tells it apart from the close button.
        idleUntil { Math.abs(fragment.mapView.getMapboxMap().cameraState.center.longitude() - 7.1) < 1e-6 }
        // The layer's checkbox sets the style layer's visibility to none.
        sheet.nodes { SemanticsProperties.ToggleableState in it.config }.single().click()
        idleUntil { ortho() == Visibility.NONE }

        sheet.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(controller.get().getString(R.string.close)) }.single().click()
        // Closing the panel sets the view model's sheet state to hidden.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, fragment.viewModel.bottomSheetState.value)
    }

    @Test fun aLayerGroupOfThePanelOpensOnATapAndItsCheckboxHidesAndShowsAllItsLayers() {
        val sheet = openLayerPanelOn(mapOf("type" to "group", "_id" to "g-survey", "name" to "Survey", "layers" to listOf(
            mapOf("type" to "tile", "_id" to "l-ortho", "name" to "Orthomosaic", "dataset" to "d-ortho", "url" to "tiles/d-ortho"))), "Survey")
        // Closed, the group hides its layers; a tap opens it.
        assertTrue(sheet.nodesWithText("Orthomosaic").isEmpty())
        sheet.nodesWithText("Survey").single().click()
        idleUntil { sheet.nodesWithText("Orthomosaic").isNotEmpty() }

        // The group's checkbox (the first) hides every layer of the group, and shows them again.
        fun groupCheckbox() = sheet.nodes { SemanticsProperties.ToggleableState in it.config }.first()
        groupCheckbox().click()
        idleUntil { ortho() == Visibility.NONE }
        groupCheckbox().click()
        idleUntil { ortho() == Visibility.VISIBLE }
    }

    @Test fun aGcpLayerWhoseDatasetIsGoneLeavesTheMissionsOtherLayersOnThePanel() {
        // The layout's GCP layer names dataset d-gone, which the server no longer holds.
        val sheet = openLayerPanelOn(mapOf("type" to "group", "_id" to "g-survey", "name" to "Survey", "layers" to listOf(
            mapOf("type" to "tile", "_id" to "l-ortho", "name" to "Orthomosaic", "dataset" to "d-ortho", "url" to "tiles/d-ortho"),
            mapOf("type" to "gcp", "_id" to "l-gcp", "name" to "GCPs", "dataset" to "d-gone"))), "Survey")
        // The group is opened so both of its layers can be looked for on the panel.
        sheet.nodesWithText("Survey").single().click()
        idleUntil { sheet.nodesWithText("Orthomosaic").isNotEmpty() && sheet.nodesWithText("GCPs").isNotEmpty() }
    }

    /** A GCP dataset d-gcp of Pit June with [points] (id to [longitude, latitude]). */
    private fun addGcps(vararg points: Pair<String, List<Double>>) {
        // A completed file dataset of Pit June whose properties.geometry is a FeatureCollection,
        // with one Point feature per id and no properties.
        server.list("datasets") += mutableMapOf<String, Any?>("_id" to "d-gcp", "type" to "file", "name" to "GCPs", "project" to "p-pit", "mission" to "mi-pit-2",
            "ingestion" to mapOf("status" to "completed"), "properties" to mapOf("geometry" to mapOf("type" to "FeatureCollection", "features" to points.map { (id, at) ->
                mapOf("type" to "Feature", "id" to id, "geometry" to mapOf("type" to "Point", "coordinates" to at), "properties" to emptyMap<String, Any>()) })))
    }

    @Test fun tappingAGcpSelectsItAndColoursItAloneYellow() {
        addGcps("G1" to listOf(6.2, 46.1))
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to listOf(
            mapOf("type" to "gcp", "_id" to "l-gcp", "name" to "GCPs", "dataset" to "d-gcp"))))
        // The listener makes the map reload the layout and draw the GCP circles from source d-gcp.
        koin.get<MapEventSource>().listener!!("d-gcp")
        val fragment = controller.get().map!!
        fun colour() = fragment.style!!.styleLayers.singleOrNull { it.sourceId == "d-gcp" }?.layerProperties?.get("circle-color")
        idleUntil { colour() != null }
        // The colour before any tap, whatever its value, is the baseline that the selection must
        // change.
        val orange = colour()

        fragment.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(Point.fromLngLat(6.2, 46.1))) }
        // A tap on G1's pixel selects GcpDetails with the dataset and feature ids.
        assertEquals(Selection.GcpDetails("d-gcp", "G1"), fragment.viewModel.selectionStore.selection.value)
        idleUntil { colour() != orange }
        // The new circle-color is an expression that names G1.
        assertTrue(colour().toString().contains("G1"))
    }

    @Test fun theLayerPanelsAnnotationAndGcpButtonsCentreTheMapOnThem() {
        // G1 and G2 sit at opposite corners of Pit June's box, so their box centres at longitude
        // 6.2, while the annotation at 5.5 lies outside it.
        addGcps("G1" to listOf(6.0, 46.0), "G2" to listOf(6.4, 46.2))
        val annotation = runBlocking {
            koin.get<AnnotationRepository>().createAnnotation(Point.fromLngLat(5.5, 45.5), "p-pit", "Crack", "mi-pit-2", null, "pin-red", null, null)
        }.annotationId
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to listOf(
            mapOf("type" to "annotation", "_id" to "l-crack", "name" to "Crack layer", "annotation" to annotation),
            mapOf("type" to "gcp", "_id" to "l-gcp", "name" to "GCPs", "dataset" to "d-gcp"))))
        koin.get<MapEventSource>().listener!!("d-gcp")
        val fragment = controller.get().map!!
        val sheet = fragment.openLayerPanel()
        idleUntil { sheet.nodesWithText("Crack layer").isNotEmpty() && sheet.nodesWithText("GCPs").isNotEmpty() }
        // Each entry's button, in the panel's order: the annotation's point, then the box of the GCPs.
        fun centre(entry: Int) = sheet.nodes { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button &&
            SemanticsProperties.ContentDescription !in it.config }[entry].click()
        fun longitude() = fragment.mapView.getMapboxMap().cameraState.center.longitude()
        // centre clicks, by index in panel order, the Button-role nodes without a content
        // description; index 0 is the annotation's.
        centre(0)
        idleUntil { Math.abs(longitude() - 5.5) < 1e-6 }
        centre(1)
        // (6.0 + 6.4) / 2 = 6.2: the GCP button centres on the middle of both points.
        idleUntil { Math.abs(longitude() - 6.2) < 1e-6 }
    }

    @Test fun aPointDrawnFromTheMapToolbarGoesThroughTheFormOntoTheMap() {
        val fragment = controller.get().map!!
        val view = fragment.requireView()
        // Create in the map toolbar opens a popup menu, and its point action starts drawing a
        // point.
        view.requireViewById<MaterialToolbar>(R.id.toolbarMap).menu.performIdentifierAction(R.id.create, 0)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_annotation_point_action, 0)
        val mapView = fragment.mapView
        val at = mapView.getMapboxMap().pixelForCoordinate(Point.fromLngLat(6.25, 46.12))
        val time = SystemClock.uptimeMillis()
        // Down and up at one pixel with one time place the point at 6.25, 46.12.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.onTouchEvent(MotionEvent.obtain(time, time, action, at.x.toFloat(), at.y.toFloat(), 0))
        }
        // Validating the edit opens the form, with GeometryParams holding the drawn point.
        view.requireViewById<MaterialToolbar>(R.id.toolbarEdit).menu.performIdentifierAction(R.id.edit_action_valid, 0)
        idleUntil { controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is CreateEditAnnotationFragment }
        val form = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as CreateEditAnnotationFragment
        val point = (form.params as CreateEditAnnotationFragment.Params.GeometryParams).geometry as Point
        assertEquals(6.25, point.longitude(), 1e-6)
        assertEquals(46.12, point.latitude(), 1e-6)
        assertEquals("mi-pit-2", form.missionId)

        // Saved, the annotation reports its layer to the map, which shows it on return.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to emptyList<Any>()))
        form.requireView().requireViewById<EditText>(R.id.nameEditText).setText("Spill")
        // The map shows an annotation with an icon: the one of the icon sheet.
        form.requireView().requireViewById<Button>(R.id.changeIconButton).performClick()
        // A lambda, so each call re-reads the latest dialog (the icon sheet opened by the
        // change-icon button) and its groups container.
        val groups = { (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<LinearLayout>(R.id.groupsContainer)!! }
        // Waits for the sheet's groups, then flattens every group's children and taps the one
        // ImageView, the catalog's only icon.
        idleUntil { groups().childCount > 0 }
        (0 until groups().childCount).map { groups().getChildAt(it) as ViewGroup }
            .flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.filterIsInstance<ImageView>().single().performClick()
        // Saving from the form's toolbar writes the annotation to the server and returns to the
        // map.
        form.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // Waits both for the map's view and for the saved record.
        idleUntil { controller.get().map?.view != null && server.list("annotations").isNotEmpty() }
        val id = server.list("annotations").single()["_id"] as String
        idleUntil { controller.get().map!!.annotationMapController.groups.containsKey(id) }
        // Its symbol draws the chosen icon, which the map's style holds.
        val icon = server.list("annotations").single()["icon"] as String
        // The annotation's symbol layer is the one whose id starts with the annotation id and
        // which sets icon-image.
        val symbol = controller.get().map!!.style!!.styleLayers.single { it.layerId.startsWith(id) && "icon-image" in it.layerProperties }
        assertEquals(icon, symbol.layerProperties["icon-image"].toString())
        // The style must also hold the image itself under the icon's name.
        assertTrue(icon in controller.get().map!!.style!!.styleImages)
    }
}
