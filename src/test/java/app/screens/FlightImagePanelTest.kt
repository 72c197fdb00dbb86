/*
 * Checks, against the in-process AppServer, the panel that opens when a flight image is tapped on
 * the mission map. Setup seeds flight f-1 on mission mi-pit-2, a layout section for it, and three
 * image datasets that differ only in longitude and vertical CRS. It then opens the map and
 * switches the flight on in the layer list. tapImageAt centres the camera on one image, clicks its
 * pixel and waits for that image's details. The tests read the bottom sheet's Compose semantics
 * nodes and the map view model's panel and bottom-sheet state.
 */
package app.screens

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.fullscreenphoto.FullScreenPhotoFragment
import app.fullscreenphoto.FullScreenPhotoParams
import app.panel.Panel
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.closeApp
import server.map
import server.AppServer
import server.click
import server.idleUntil
import server.nodes
import server.nodesWithText
import server.openPitMap
import server.screen
import server.startApp

/** The details panel of a flight image tapped on the mission map (project p-pit, mission mi-pit-2, flight f-1). */
@RunWith(RobolectricTestRunner::class)
class FlightImagePanelTest {
    private val server = AppServer()
    private lateinit var activity: MainActivity

    /**
     * Builds one image dataset whose only varying inputs are id, name, longitude and vertical CRS.
     * Latitude is fixed at 46.1, which the sheet shows as "46.100000". The camera coordinates
     * carry altitude 512.5, the number every altitude assertion looks for.
     */
    private fun image(id: String, name: String, lng: Double, verticalWkt: String?) = mutableMapOf(
        "_id" to id, "type" to "image", "name" to name, "project" to "p-pit", "mission" to "mi-pit-2", "flight" to "f-1",
        "ingestion" to mapOf("status" to "completed"), "components" to emptyList<Any>(), "width" to 4000, "height" to 3000,
        "geometry" to mapOf("type" to "Point", "coordinates" to listOf(lng, 46.1)),
        "acquisition_date" to "2026-06-11T09:31:00Z", "lens" to mapOf("focal_length" to 8.8),
        "camera_parameters" to listOf(mapOf("external_params" to mapOf("coords" to listOf(lng, 46.1, 512.5)))),
        "vertical_srs_wkt" to verticalWkt,
    )

    @Before fun openMapWithAFlight() {
        AndroidKeyStoreStandIn.install()
        // Adds flight f-1 to the mission already in the server's data. first throws
        // NoSuchElementException if no mission mi-pit-2 is listed.
        server.list("missions").first { it["_id"] == "mi-pit-2" }["flights"] = listOf("f-1")
        // The layout's single flight section is named "Flight 1", the row text the setup waits for
        // in the layer list.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to listOf(
            mapOf("type" to "flight", "_id" to "l-f-1", "name" to "Flight 1", "flight" to "f-1"))))
        // This WKT declares its length unit at the top level, as US survey feet, and the first
        // panel test expects the altitude to read "512.5 (US ft)".
        server.list("datasets").add(image("img-1", "IMG_0001.JPG", 6.2,
            "VERTCRS[\"NAVD88 height (ftUS)\",VDATUM[\"North American Vertical Datum 1988\"],CS[vertical,1]," +
                "AXIS[\"gravity-related height (H)\",up],LENGTHUNIT[\"US survey foot\",0.304800609601219]]"))
        // A vertical CRS text that cannot be parsed, used to check the altitude with no unit.
        server.list("datasets").add(image("img-2", "IMG_0002.JPG", 6.3, "not a crs"))
        server.list("datasets").add(image("img-3", "IMG_0003.JPG", 6.4,
            // WKT2 as PROJ writes it: the unit inside the axis.
            "VERTCRS[\"EGM96 height\",VDATUM[\"EGM96 geoid\"],CS[vertical,1],AXIS[\"gravity-related height (H)\",up,LENGTHUNIT[\"metre\",1.0]]]"))
        // All server seeding above happens before the app starts; the layer button is only clicked
        // once the map fragment reports mission mi-pit-2.
        activity = server.startApp()
        openPitMap()
        idleUntil { activity.map?.viewModel?.mission == "mi-pit-2" }
        // The flight is shown from the layer panel.
        activity.map!!.requireView().requireViewById<View>(R.id.layers).performClick()
        val layers = activity.map!!.requireView().requireViewById<View>(R.id.composeLayerList)
        idleUntil { layers.nodesWithText("Flight 1").isNotEmpty() }
        // single() fails the setup unless exactly one toggleable node is in the layer list;
        // clicking it turns the flight on.
        layers.nodes { SemanticsProperties.ToggleableState in it.config }.single().click()
        // Waits until the flight view model holds at least one map flight, so every test starts
        // with the images on the map.
        idleUntil { activity.map!!.viewModel.flightViewModel.mapFlights.value?.isNotEmpty() == true }
    }

    @After fun tearDown() = server.closeApp()

    /**
     * Looked up again on each read, from whatever map fragment the activity shows at that moment.
     */
    private val sheet: View get() = activity.map!!.requireView().requireViewById(R.id.composeUnselectFeature)

    /**
     * The camera is centred on the image first, so pixelForCoordinate gives a point inside the
     * view at zoom 14. The wait needs both the new name and the Altitude row, so a sheet still
     * showing the previous image does not satisfy it.
     */
    private fun tapImageAt(lng: Double, name: String) {
        val mapboxMap = activity.map!!.mapView.getMapboxMap()
        mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(lng, 46.1)).zoom(14.0).build())
        mapboxMap.click(mapboxMap.pixelForCoordinate(Point.fromLngLat(lng, 46.1)))
        idleUntil { sheet.nodesWithText(name).isNotEmpty() && sheet.nodesWithText("Altitude").isNotEmpty() }
    }

    @Test fun theFlightLayersButtonCentresTheMapOnItsImages() {
        val layers = activity.map!!.requireView().requireViewById<View>(R.id.composeLayerList)
        // Precondition: the camera starts more than 0.01° of longitude away from 6.3, so the later
        // wait can only pass if the button moves it. 6.3 is the middle of the image longitudes 6.2
        // and 6.4.
        assertTrue(Math.abs(activity.map!!.mapView.getMapboxMap().cameraState.center.longitude() - 6.3) > 0.01)
        // The button is picked as the only Button-role node without a content description;
        // single() fails if there are none or several.
        layers.nodes { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button && SemanticsProperties.ContentDescription !in it.config }.single().click()
        idleUntil { Math.abs(activity.map!!.mapView.getMapboxMap().cameraState.center.longitude() - 6.3) < 1e-6 }
    }

    @Test fun tappingAFlightImageOpensItsDetailsWhosePictureOpensFullScreen() {
        tapImageAt(6.2, "IMG_0001.JPG")
        val fragment = activity.map!!
        // Tapping an image selects the FLIGHT_IMAGE panel and expands the bottom sheet.
        assertEquals(Panel.FLIGHT_IMAGE, fragment.viewModel.selectionStore.panel.value)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.viewModel.bottomSheetState.value)
        // The altitude's unit comes from the vertical CRS, its name is a row of its own.
        assertTrue(sheet.nodesWithText("512.5 (US ft)").isNotEmpty())
        assertTrue(sheet.nodesWithText("NAVD88 height (ftUS)").isNotEmpty())
        // "4000 x 3000" is the dataset's width and height.
        assertTrue(sheet.nodesWithText("4000 x 3000").isNotEmpty())
        assertTrue(sheet.nodesWithText("46.100000").isNotEmpty())

        sheet.nodesWithText(activity.getString(R.string.picture)).first().click()
        // The picture is recognised as a clickable node with no semantic role; it is re-queried
        // each time because the sheet recomposes.
        val picture = { sheet.nodes { it.config.getOrNull(SemanticsProperties.Role) == null && SemanticsActions.OnClick in it.config } }
        idleUntil { picture().isNotEmpty() }
        // Its dataset is ready, so the picture is drawn: fetched from the server.
        idleUntil { "data-manager/download-image-as-jpeg?dataset=img-1" in server.requested }
        picture().single().click()
        idleUntil { activity.screen is FullScreenPhotoFragment }
        val params = activity.screen!!.requireArguments().getParcelable<FullScreenPhotoParams>("photo_attachment")!!
        // The cast to ImageSource.Remote throws if the fullscreen screen received another kind of
        // source, which fails the test.
        assertEquals("img-1" to FullScreenPhotoParams.PhotoType.Flight, (params.imageAttachment as app.ui.ImageSource.Remote).id to params.type)
    }

    @Test fun theAltitudeUnitFollowsTheVerticalCrsAndCloseHidesThePanel() {
        tapImageAt(6.4, "IMG_0003.JPG")
        // In this WKT the unit sits inside the axis, and the altitude still gets "(m)".
        assertTrue(sheet.nodesWithText("512.5 (m)").isNotEmpty())
        // An unreadable vertical CRS leaves the altitude without a unit, and shows no CRS name.
        tapImageAt(6.3, "IMG_0002.JPG")
        // This requires a node whose text is exactly "512.5", so a leftover "512.5 (m)" from the
        // previous image would not count.
        assertTrue(sheet.nodes { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "512.5" } == true }.isNotEmpty())
        assertTrue(sheet.nodesWithText(activity.getString(R.string.vertical_crs)).isEmpty())

        // The close button is the only node whose content description is exactly the close string.
        sheet.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(activity.getString(R.string.close)) }.single().click()
        val fragment = activity.map!!
        // Closing clears the selected panel and hides the sheet.
        assertEquals(null, fragment.viewModel.selectionStore.panel.value)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, fragment.viewModel.bottomSheetState.value)
    }
}
