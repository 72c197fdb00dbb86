/*
 * The details sheet is tested through what a user sees and taps. Before each test the key store is
 * installed and the app is started on the poles map. Each test taps a pole and then finds and
 * clicks the sheet's Compose semantics nodes. It checks the map view model's state, the fragment
 * that opens and its arguments, or the upload work that gets queued. Some tests change the
 * server's features or add a photo before the tap, which shapes what the sheet loads.
 */
package app.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.fullscreenphoto.FullScreenPhotoFragment
import app.fullscreenphoto.FullScreenPhotoParams
import app.picker.EditVectorPropertiesFragment
import app.picker.ManageVectorPropertiesFragment
import app.picker.PropertyStateTextField
import app.ui.ImageSource
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.closeApp
import server.map
import server.AppServer
import server.addProcessedPhoto
import server.sheet
import server.startAppOnPolesMap
import server.tapPole
import server.click
import server.idleUntil
import server.nodes
import server.nodesWithText
import server.screen
import java.io.File
import java.util.concurrent.Executors

/** The details sheet of a vector feature tapped on the mission map (project p-pit, its mission mi-pit-2). */
@RunWith(RobolectricTestRunner::class)
class VectorFeatureDetailsPanelTest {
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private lateinit var activity: MainActivity

    @Before fun openMapWithThePolesLayer() {
        AndroidKeyStoreStandIn.install()
        // The key store is installed first, before the app starts.
        activity = server.startAppOnPolesMap()
    }

    @After fun tearDown() = server.closeApp()

    /**
     * The getter reads the activity each time, so it returns the sheet of the current activity.
     */
    private val sheet: View get() = activity.sheet

    private fun tapPole(featureId: String) = activity.tapPole(featureId)

    private fun tap(text: String) {
        // first() allows several nodes to carry the text and clicks the first one returned.
        sheet.nodesWithText(text).first().click()
        idleUntil { true }
    }

    /** The sheet's unlabelled button of the tab shown (add a picture, or edit the values). */
    private fun tabButton(): SemanticsNode = sheet.nodes {
        // Requiring no content description leaves out the labelled buttons such as Close and More
        // options. single() fails if the tab shows more than one unlabelled button.
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }.single()

    @Test fun tappingAPoleOpensTheSheetWithItsPropertiesAndClosingHidesIt() {
        tapPole("fe-1")
        val viewModel = activity.map!!.viewModel
        // Tapping a pole expands the sheet right away.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, viewModel.bottomSheetState.value)
        assertEquals(1, sheet.nodesWithText("Poles").size)
        tap("PROPERTIES")
        idleUntil { sheet.nodesWithText("8.5").isNotEmpty() }
        // The filter keeps only these four strings in the order the nodes come, so each name must
        // come before its value.
        assertEquals(listOf("height", "8.5", "status", "ok"), sheet.nodes { it.config.getOrNull(SemanticsProperties.Text) != null }
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }.filter { it in setOf("height", "8.5", "status", "ok") })
        sheet.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") }.single().click()
        idleUntil { sheet.nodesWithText("Poles").isEmpty() }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, viewModel.bottomSheetState.value)
        // Closing the sheet also clears the selected panel, not only the sheet's state.
        assertEquals(null, viewModel.selectionStore.panel.value)
    }

    /** Opens the values form of pole fe-2 from its sheet's properties tab, as a user does. */
    private fun openPole2Values(): ManageVectorPropertiesFragment {
        tapPole("fe-2")
        tap("PROPERTIES")
        // The wait ends once fe-2's values are shown on the tab.
        idleUntil { sheet.nodesWithText("leaning").isNotEmpty() }
        tabButton().click()
        idleUntil { activity.screen is ManageVectorPropertiesFragment }
        return activity.screen as ManageVectorPropertiesFragment
    }

    @Test fun editingThePolesValuesOpensTheValuesFormForIt() {
        val form = openPole2Values()
        // The form is handed the id of the pole that was tapped.
        assertEquals("fe-2", form.requireArguments().getString("feature_id"))
        // Back on the map a while later, the layer highlights the pole tapped next.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { activity.map != null }
        tapPole("fe-1")
        // The map's single vector layer must mark fe-1 as selected.
        idleUntil { activity.map!!.viewModel.vectorTiles.mapVectors.value?.single()?.selectedId == "fe-1" }
    }

    @Test fun ofTwoPolesThatLookAlikeTheOneShownIsEdited() {
        val features = server.list("features")
        // fe-2 is given fe-1's property map, so both sheets show the same values and only the
        // selected id tells them apart.
        features.first { it["_id"] == "fe-2" }["properties"] = features.first { it["_id"] == "fe-1" }["properties"]
        val details = activity.map!!.viewModel.vectorFeatureDetails
        // The taps go fe-1, then fe-2, then fe-1 again, and each one is waited for, so every tap
        // is handled before the next.
        for (id in listOf("fe-1", "fe-2", "fe-1")) {
            tapPole(id)
            idleUntil { details.selectedFeatureId == id }
        }
        tap("PROPERTIES")
        idleUntil { sheet.nodesWithText("8.5").isNotEmpty() }
        tabButton().click()
        idleUntil { activity.screen is ManageVectorPropertiesFragment }
        // The form must open for fe-1, the pole tapped last, even though its values are identical
        // to fe-2's.
        assertEquals("fe-1", activity.screen!!.requireArguments().getString("feature_id"))
    }

    @Test fun valuesSavedInTheFormShowInTheSheetBackOnTheMap() {
        val form = openPole2Values().viewModel
        // The form's properties load asynchronously, so they are waited for before the second one
        // is edited.
        idleUntil { form.state.value.properties.isNotEmpty() }
        (form.state.value.properties[1] as PropertyStateTextField).currentValue.value = "fallen"
        // Setting currentValue edits the field as typing would, and onSaveClicked then saves it.
        form.onSaveClicked()
        // The map must be back on screen, and its sheet must show the saved value.
        idleUntil { activity.map?.view != null && sheet.nodesWithText("fallen").isNotEmpty() }
    }

    @Test fun managePropertiesFromTheSheetsMenuOpensTheCollectionsPropertiesScreen() {
        tapPole("fe-1")
        sheet.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("More options") }.single().click()
        // Idling the looper while the menu's window opens does not end here: its tasks are run one by one until it shows.
        val looper = shadowOf(Looper.getMainLooper())
        // At most 500 tasks are run, and no more are run once the item has appeared.
        repeat(500) { if (popupMenu().nodesWithText("Manage properties").isEmpty()) looper.runOneTask() }
        popupMenu().nodesWithText("Manage properties").single().click()
        idleUntil { activity.screen is EditVectorPropertiesFragment }
        // The screen is opened for the collection of the poles layer.
        assertEquals("col-poles", activity.screen!!.requireArguments().getString("collection_id"))
    }

    /** The window the sheet's menu opens in, over the activity's. */
    private fun popupMenu(): View = (Shadow.extract(activity.windowManager) as ShadowWindowManagerImpl).views.last()

    @Test fun aPictureTakenForThePoleIsUploadedToIt() {
        // FileProvider keeps the folders it shares for the process; each test has a files folder of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        tapPole("fe-1")
        tabButton().click()
        // On the tab shown first, the button starts the camera. Robolectric records the intent
        // instead of launching anything.
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera app writes the picture where it was asked to.
        @Suppress("DEPRECATION") val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The path "/photos/<name>" of the output URI maps to filesDir/Photos/<name>, and three
        // bytes are written there.
        File(activity.filesDir, "Photos/" + output.path!!.removePrefix("/photos/")).writeBytes(byteArrayOf(1, 2, 3))
        // An empty result intent is returned, since the picture itself was already written to the
        // output.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent())
        assertEquals(activity.getString(R.string.photo_annotations_upload), ShadowToast.getTextOfLatestToast())
        // The upload to the pole waits for a network connection (PicturesTest sends one).
        val work = WorkManager.getInstance(activity).getWorkInfosByTag("UploadImageToFeatureWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val specs = WorkManagerImpl.getInstance(activity).workDatabase.workSpecDao()
        // The work spec is read on another thread, because Room rejects queries on the main thread
        // by default.
        val input = Executors.newSingleThreadExecutor().submit<Data> { specs.getWorkSpec(work.id.toString())!!.input }.get()
        assertEquals("fe-1" to "mi-pit-2", input.getString("feature_id") to input.getString("mission_id"))
        // The file to upload is the three-byte picture written above.
        assertEquals(3, File(input.getString("file_path")!!).length())
    }

    @Test fun aPhotoOfThePoleOpensFullScreen() {
        server.addProcessedPhoto("d-9")
        // The photo d-9 is attached to fe-1 before the pole is tapped.
        server.list("features").first { it["_id"] == "fe-1" }["attachments"] = listOf("d-9")
        tapPole("fe-1")
        // The pictures tab shows first; its one photo is the sheet's only clickable without a role.
        val photos = { sheet.nodes { it.config.getOrNull(SemanticsProperties.Role) == null && SemanticsActions.OnClick in it.config } }
        idleUntil { photos().isNotEmpty() }
        // The picture's cell has its height before the picture arrives, so the picture shows when it does.
        idleUntil { "data-manager/download-image-as-jpeg?dataset=d-9" in server.requested }
        // The cell already has a height at this point, once the download has been requested.
        assertTrue(photos().single().size.height > 0)
        photos().single().click()
        idleUntil { activity.screen is FullScreenPhotoFragment }
        @Suppress("DEPRECATION")
        val params = activity.screen!!.requireArguments().getParcelable<FullScreenPhotoParams>("photo_attachment")!!
        // The remote image carries its URI and dataset d-9, and the type records which pole the
        // photo belongs to.
        assertEquals(ImageSource.Remote(params.imageAttachment.uri, "d-9") to FullScreenPhotoParams.PhotoType.VectorFeature("fe-1"),
            params.imageAttachment to params.type)
    }
}
