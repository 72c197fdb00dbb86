/*
 * Drives the annotation details panel under Robolectric against an in-process AppServer. Setup
 * starts the app, opens the pit mission map and creates a point annotation with one photo
 * attachment. It adds that photo, a tag and an empty layout on the server, and tells the map of
 * the annotation through the MapEventSource listener. It then waits for the annotation to be
 * drawn, taps it and waits for the panel to fill. Each test presses panel buttons found by content
 * description and checks the bottom sheet's state, the server's lists, the fragment the navigation
 * host shows, or the map's annotation state.
 */
package app.map

import android.view.View
import android.view.MotionEvent
import android.os.SystemClock
import com.google.android.material.appbar.MaterialToolbar
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import annotation.edit.CreateEditAnnotationFragment
import app.annotations2.AnnotationRepository
import app.events.MapEventSource
import app.fullscreenphoto.FullScreenPhotoFragment
import app.fullscreenphoto.FullScreenPhotoParams
import app.map.layers2.LayerState
import app.map2.MapEditController
import app.ui.ImageSource
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import server.addProcessedPhoto
import server.closeApp
import server.endedByAndroidAndReopened
import server.map
import server.openLayerPanel
import server.AppServer
import server.click
import server.idleUntil
import server.openPitMap
import server.startAppController
import server.nodes
import server.nodesWithText

/** The details panel of an annotation tapped on the mission map, and its actions. */
@RunWith(RobolectricTestRunner::class)
class AnnotationDetailsPanelTest {
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The id the server gave the setup's annotation, read back by the tests.
     */
    private lateinit var annotationId: String

    @Before fun openProjectAndTapAnAnnotation() {
        AndroidKeyStoreStandIn.install()
        controller = server.startAppController()
        openPitMap()
        idleUntil { controller.get().map?.viewModel?.titleState?.value?.subtitle == "Pit June" }

        // The attachments name dataset d-photo, and no properties are given.
        annotationId = runBlocking {
            koin.get<AnnotationRepository>().createAnnotation(Point.fromLngLat(6.2, 46.1), "p-pit", "Crack", "mi-pit-2", "Along the north bench", "pin-red", listOf("d-photo"), null)
        }.annotationId
        // The photo is added after creation and before the tap, so it is there when the panel asks
        // for it.
        server.addProcessedPhoto("d-photo")
        // A tag whose target is this annotation by type and id; its text, urgent, is what the
        // panel lists.
        server.list("tags").add(mutableMapOf("_id" to "tag-urgent", "project_id" to "p-pit", "target" to mapOf("type" to "annotation", "id" to annotationId), "text" to "urgent"))
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to emptyList<Any>()))
        // As the map hears of a new layer: it is shown and the layout reloaded.
        koin.get<MapEventSource>().listener!!(annotationId)
        val fragment = controller.get().map!!
        idleUntil { fragment.annotationMapController.groups.containsKey(annotationId) }
        tapTheAnnotation()
        // The creator's name in the panel marks the details as loaded.
        idleUntil { panel().nodesWithText("Ana Field").isNotEmpty() }
    }

    @After fun tearDown() = server.closeApp()

    private fun panel(): View = controller.get().map!!.requireView().requireViewById(R.id.composeMapContent)

    private fun tapTheAnnotation() = controller.get().map!!.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(Point.fromLngLat(6.2, 46.1))) }

    /** The map's bottom sheet as it is drawn. */
    private fun behavior() = BottomSheetBehavior.from(controller.get().map!!.requireView().requireViewById<View>(R.id.bottomSheetMap))

    private fun sheet() = behavior().state

    /**
     * Clicks the single node whose content description contains description; single() fails the
     * test when none or several match.
     */
    private fun press(description: String) =
        panel().nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }.single().click()

    @Test fun tappingAnAnnotationShowsItsDetailsInTheBottomSheet() {
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet())
        for (text in listOf("Crack", "Along the north bench", "urgent", "Author", "Ana Field")) {
            assertTrue(text, panel().nodesWithText(text).isNotEmpty())
        }
        press("Close")
        idleUntil { panel().nodesWithText("Crack").isEmpty() }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet())
        // Swiped away instead of closed, the sheet opens again on the next tap on the annotation.
        tapTheAnnotation()
        idleUntil { panel().nodesWithText("Crack").isNotEmpty() }
        // Setting the behaviour's state hides the sheet without pressing Close.
        behavior().state = BottomSheetBehavior.STATE_HIDDEN
        idleUntil { panel().nodesWithText("Crack").isEmpty() }
        tapTheAnnotation()
        idleUntil { panel().nodesWithText("Crack").isNotEmpty() }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet())
    }

    @Test fun tagsThatCantBeHadLeaveTheDetailsWithoutTags() {
        press("Close")
        idleUntil { panel().nodesWithText("Crack").isEmpty() }
        // Every request on the tags path now fails, and the reopened panel must still show its
        // other details.
        server.failing += "uisrv/tags"
        // Should the details stay loading, their spinner asks for a frame on every frame: frames come at their time.
        ShadowChoreographer.setPaused(true)
        tapTheAnnotation()
        idleUntil { panel().nodesWithText("Ana Field").isNotEmpty() }
        assertTrue(panel().nodesWithText("urgent").isEmpty())
    }

    @Test fun thePhotoIsShownAndATapOpensItFullScreen() {
        // Waits until the app has asked the data manager for d-photo as JPEG, so the attachment is
        // shown before it is tapped.
        idleUntil { "data-manager/download-image-as-jpeg?dataset=d-photo" in server.requested }
        panel().nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Attachment") == true }.single().click()
        idleUntil { controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is FullScreenPhotoFragment }
        // The full-screen fragment's arguments carry the photo under photo_attachment, and its
        // remote image holds the dataset id, d-photo.
        val photo = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .requireArguments().getParcelable<FullScreenPhotoParams>("photo_attachment")!!
        assertEquals("d-photo", (photo.imageAttachment as ImageSource.Remote).id)
        assertEquals(FullScreenPhotoParams.PhotoType.Annotation, photo.type)
    }

    @Test fun editOpensTheAnnotationFormOnIt() {
        press("Edit annotation")
        idleUntil { controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is CreateEditAnnotationFragment }
        val form = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as CreateEditAnnotationFragment
        // The form opens on this annotation, with AnnotationParams carrying its id, and keeps the
        // map's mission.
        assertEquals(annotationId, (form.params as CreateEditAnnotationFragment.Params.AnnotationParams).annotationId)
        assertEquals("mi-pit-2", form.missionId)
    }

    @Test fun deleteConfirmedRemovesItFromTheServerTheMapAndTheLayerPanel() {
        // The annotation and an orthomosaic as layers of the mission's layout.
        server.list("layouts").last()["sections"] = listOf(mapOf("type" to "annotation", "_id" to "l-crack", "name" to "Crack layer", "annotation" to annotationId),
            mapOf("type" to "tile", "_id" to "l-ortho", "name" to "Orthomosaic", "dataset" to "d-ortho", "url" to "tiles/d-ortho"))
        koin.get<MapEventSource>().listener!!(annotationId)
        // The listener makes the map reload its layout; two panel items mean both new sections
        // have arrived before the delete.
        idleUntil { (controller.get().map!!.viewModel.layoutState.state.value as? LayerState.Content)?.panelItems?.size == 2 }
        press("Delete")
        // Deleting asks first.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirm button is the dialog node whose texts are exactly [Delete], found on the
        // dialog window's decor view.
        ShadowDialog.getLatestDialog().window!!.decorView
            .nodes { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Delete") }.single().click()
        val fragment = controller.get().map!!
        // The removal must show in the map's groups, then on the server, in the sheet's state and
        // in the panel.
        idleUntil { !fragment.annotationMapController.groups.containsKey(annotationId) }
        assertTrue(server.list("annotations").none { it["_id"] == annotationId })
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet())
        assertTrue(panel().nodesWithText("Crack").isEmpty())
        // The layer panel lists the orthomosaic alone.
        val list = controller.get().map!!.openLayerPanel()
        idleUntil { list.nodesWithText("Orthomosaic").isNotEmpty() }
        assertTrue(list.nodesWithText("Crack layer").isEmpty())
    }

    @Test fun aDeleteQuestionOpenWhenAndroidEndedTheAppIsNotAskedOfTheNextAnnotationTapped() {
        // A second annotation, Spill, with no description, attachments or properties, for the tap
        // after the restart.
        val spill = runBlocking {
            koin.get<AnnotationRepository>().createAnnotation(Point.fromLngLat(6.3, 46.15), "p-pit", "Spill", "mi-pit-2", null, "pin-red", null, null)
        }.annotationId
        koin.get<MapEventSource>().listener!!(spill)
        idleUntil { controller.get().map!!.annotationMapController.groups.containsKey(spill) }
        // Asks to delete the annotation opened by the setup's tap; that dialog is kept as asked,
        // to compare against later.
        press("Delete")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val asked = ShadowDialog.getLatestDialog()
        // Android ends the app in the background; the user comes back to the map and taps the other annotation.
        controller = controller.endedByAndroidAndReopened()
        // controller now holds the reopened activity, and this waits for its map to draw Spill
        // again.
        idleUntil { controller.get().map?.annotationMapController?.groups?.containsKey(spill) == true }
        controller.get().map!!.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(Point.fromLngLat(6.3, 46.15))) }
        // Waits for Spill's details; the check below passes when the latest dialog is still the
        // one asked before the restart, or when a newer one is not showing.
        idleUntil { panel().nodesWithText("Spill").isNotEmpty() }
        // Its details show, without a question to delete it.
        assertFalse(ShadowDialog.getLatestDialog() !== asked && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun theAnnotationUnderGeometryEditStaysHiddenWhenLayersAreToggled() {
        // The annotation as a layer of the mission's layout, so that the layer panel lists it.
        server.list("layouts").last()["sections"] = listOf(mapOf("type" to "annotation", "_id" to "l-crack", "name" to "Crack layer", "annotation" to annotationId))
        koin.get<MapEventSource>().listener!!(annotationId)
        // Starting a geometry edit hides the annotation's own drawing, which shown reads from the
        // annotation manager.
        press("Edit geometry")
        fun shown() = controller.get().map!!.viewModel.annotationManager.mapAnnotations.value!!.single { it.id == annotationId }.isVisible
        assertFalse(shown())
        val list = controller.get().map!!.openLayerPanel()
        // checkbox finds the layer's one toggle node; it is clicked twice below, with idleUntil
        // running after each click.
        fun checkbox() = list.nodes { SemanticsProperties.ToggleableState in it.config }.single()
        idleUntil { list.nodesWithText("Crack layer").isNotEmpty() }
        // Off and on again: the edited annotation's old shape stays hidden under the editor.
        repeat(2) { checkbox().click(); idleUntil { true } }
        assertFalse(shown())
    }

    @Test fun editGeometryDragsThePointAndSavesItOnTheServer() {
        press("Edit geometry")
        val state = controller.get().map!!.editGeometryController.stateHolder.state
        // The edit controller is updating this annotation; the cast fails the test in any other
        // edit state.
        assertEquals(annotationId, (state as MapEditController.EditState.EditingState.UpdatingState).annotationId)
        val toolbar = controller.get().map!!.requireView().requireViewById<MaterialToolbar>(R.id.toolbarEdit)
        assertEquals(View.VISIBLE, toolbar.visibility)

        // The point is dragged to its new place.
        val mapView = controller.get().map!!.mapView
        val map = mapView.getMapboxMap()
        // The camera is centred on the point at zoom 14, so both the point and its target, 0.001
        // degrees east and 0.0005 north, map to pixels.
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(6.2, 46.1)).zoom(14.0).build())
        val from = map.pixelForCoordinate(Point.fromLngLat(6.2, 46.1))
        val to = map.pixelForCoordinate(Point.fromLngLat(6.201, 46.1005))
        val time = SystemClock.uptimeMillis()
        // Down on the point, a move to the target and up there, all stamped with one time, make a
        // single drag.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            mapView.onTouchEvent(MotionEvent.obtain(time, time, action, at.x.toFloat(), at.y.toFloat(), 0))
        }
        toolbar.menu.performIdentifierAction(R.id.edit_action_valid, 0)
        // The server's GeoJSON coordinates, longitude then latitude.
        fun saved() = (server.list("annotations").single()["geometry"] as Map<*, *>)["coordinates"] as List<*>
        // The point counts as saved once the longitude is within 1e-6 of 6.201; the latitude is
        // then checked to the same tolerance.
        idleUntil { Math.abs(saved()[0] as Double - 6.201) < 1e-6 }
        assertEquals(46.1005, saved()[1] as Double, 1e-6)
        // The map draws the annotation as the server saved it.
        fun drawn() = controller.get().map!!.viewModel.annotationManager.mapAnnotations.value!!.single { it.id == annotationId }
        // The drawn point's longitude must equal the saved one exactly, and the annotation is
        // visible again once the edit ends.
        idleUntil { (drawn().geometry as Point).longitude() == saved()[0] }
        assertTrue(drawn().isVisible)
    }
}
