package app.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.events.MapEventSource
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.mapbox.geojson.Point
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.AppServer
import server.sheet
import server.startAppOnPolesMap
import server.tapPole
import server.click
import server.closeApp
import server.finishUiWork
import server.idleUntil
import server.map
import server.nodes
import java.io.File
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import annotation.edit.CreateEditAnnotationFragment
import app.annotations2.AnnotationRepository
import kotlinx.coroutines.runBlocking
import server.screen
import java.util.concurrent.Executors
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch

/** Pictures as a user takes and sees them: a vector feature's whose attach failed once or that waits through a discarded annotation form, an annotation's added in its form. */
@RunWith(RobolectricTestRunner::class)
class PicturesTest {
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private lateinit var activity: MainActivity

    @Before fun openPitMapWithPoles() {
        AndroidKeyStoreStandIn.install()
        // FileProvider keeps the folders it shares for the process; each test has a files folder of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        activity = server.startAppOnPolesMap()
        earlierUploads
    }

    @After fun tearDown() {
        finishUiWork()
        // An upload still queued would run into the next test; ended ones are pruned, as other tests count the queue's.
        WorkManager.getInstance(activity).cancelAllWorkByTag("UploadImageToFeatureWorker").result.get()
        WorkManager.getInstance(activity).pruneWork().result.get()
        server.closeApp()
    }

    private val sheet: View get() = activity.sheet

    private fun tapPole(featureId: String) = activity.tapPole(featureId)

    /** The pictures tab's photos: its clickables without a role. */
    private fun sheetPhotos(): List<SemanticsNode> =
        sheet.nodes { it.config.getOrNull(SemanticsProperties.Role) == null && SemanticsActions.OnClick in it.config }

    /** Opens the camera from the sheet of the pole shown; the camera app writes [bytes] into the file it is given. */
    private fun openPoleCamera(bytes: ByteArray): ShadowActivity.IntentForResult {
        sheet.nodes {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }.single().click()
        val camera = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION") val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(activity.filesDir, "Photos/" + output.path!!.removePrefix("/photos/")).writeBytes(bytes)
        return camera
    }

    /** Takes a picture with the camera from the sheet of the pole shown: the camera app writes [bytes]. */
    private fun takePolePicture(bytes: ByteArray) = shadowOf(activity).receiveResult(openPoleCamera(bytes).intent, Activity.RESULT_OK, Intent())

    /** The phone gets a working connection: the default network is validated, and its listeners hear it. */
    private fun networkComes() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
    }

    /** The uploads queued in this test (WorkManager outlives a test: earlier tests' stay in its queue). */
    private fun uploads() = WorkManager.getInstance(activity).getWorkInfosByTag("UploadImageToFeatureWorker").get().filter { it.id !in earlierUploads }

    private val earlierUploads by lazy { WorkManager.getInstance(activity).getWorkInfosByTag("UploadImageToFeatureWorker").get().map { it.id }.toSet() }

    /** Runs the upload once with the server failing at [path], then lets the worker try again on a server that works. */
    private fun uploadFailingOnceAt(path: String) {
        server.failing += path
        tapPole("fe-1")
        takePolePicture(byteArrayOf(4, 5, 6))
        networkComes()
        idleUntil { uploads().single().let { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } }
        server.failing -= path
        // The worker tries again after its back-off (30 s). WorkManager reads the wall clock, which the test can't move
        // on: its queue is told the try was 31 s ago, and its timer runs those 31 s.
        val work = uploads().single().id.toString()
        Executors.newSingleThreadExecutor().submit { WorkManagerImpl.getInstance(activity).workDatabase.workSpecDao()
            .setLastEnqueueTime(work, System.currentTimeMillis() - 31_000) }.get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))
        idleUntil { uploads().single().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, uploads().single().state)
        val attachments = server.list("features").first { it["_id"] == "fe-1" }["attachments"] as List<*>
        assertEquals(listOf(3), attachments.map { server.files[it]!!.size })
        idleUntil { sheetPhotos().size == 1 }
    }

    /** The map's details panel nodes whose description holds [text]. */
    private fun panelNodesDescribed(text: String) = activity.map!!.requireView().requireViewById<View>(R.id.composeMapContent)
        .nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }

    /** An annotation of Pit June with the photo datasets [photos], created through the app's repository, shown on the map and tapped. */
    private fun tapANewAnnotation(photos: List<String>?) {
        val annotationId = runBlocking {
            koin.get<AnnotationRepository>().createAnnotation(Point.fromLngLat(6.2, 46.1), "p-pit", "Crack", "mi-pit-2", null, "pin-red", photos, null)
        }.annotationId
        koin.get<MapEventSource>().listener!!(annotationId)
        idleUntil { activity.map!!.annotationMapController.groups.containsKey(annotationId) }
        activity.map!!.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(Point.fromLngLat(6.2, 46.1))) }
    }

    /** Taps the details' edit button once it shows: the annotation form it opens. */
    private fun editTheAnnotation(): CreateEditAnnotationFragment {
        idleUntil { panelNodesDescribed("Edit annotation").isNotEmpty() }
        panelNodesDescribed("Edit annotation").single().click()
        idleUntil { (activity.screen as? CreateEditAnnotationFragment)?.view != null }
        return activity.screen as CreateEditAnnotationFragment
    }

    @Test fun aPictureThatCouldNotBeAttachedIsAttachedAgain() = uploadFailingOnceAt("map-service/features/add-attachments")

    @Test fun aPhotoAddedInTheAnnotationFormShowsInItsDetails() {
        tapANewAnnotation(listOf("d-photo"))
        val photos = { panelNodesDescribed("Attachment") }
        idleUntil { photos().size == 1 }
        val form = editTheAnnotation()
        val attachments = { form.requireView().requireViewById<RecyclerView>(R.id.attachmentsRecycler).adapter!!.itemCount }
        // The form loads the annotation's photo first; a photo taken before that load ends would be replaced by it.
        idleUntil { attachments() == 1 }
        form.requireView().requireViewById<View>(R.id.addAttachmentButton).performClick()
        File(form.takenPhotoPath!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idleUntil { attachments() == 2 }
        form.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { activity.map?.view != null && photos().size == 2 }
        assertEquals(listOf(3), (server.list("annotations").single()["attachments"] as List<*>).drop(1).map { server.files[it]!!.size })
    }

    @Test fun thePolePictureOfAnAppThatAndroidEndedBehindTheCameraDoesNotCrashItsNewStart() {
        tapPole("fe-1")
        val camera = openPoleCamera(byteArrayOf(4, 5, 6))
        // Android ends the app behind the camera (its state saved) and starts it again for the camera's answer,
        // which comes while the map still asks the server for its project.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        val held = CountDownLatch(1)
        server.beforeAnswer = { path, _ -> if (path == "uisrv/describe-project") held.await() }
        try {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
            activity.activityResultRegistry.dispatchResult(camera.requestCode, Activity.RESULT_OK, Intent())
            // No pole is selected yet in the new start: nothing is queued, and no upload is announced.
            assertEquals(null to emptyList<WorkInfo>(), ShadowToast.getTextOfLatestToast() to uploads())
        } finally { held.countDown() }
    }

    @Test fun aPolePictureWaitingForTheNetworkIsStillSentAfterAnAnnotationFormIsDiscarded() {
        tapPole("fe-1")
        takePolePicture(byteArrayOf(4, 5, 6))
        idleUntil { uploads().single().state == WorkInfo.State.ENQUEUED }
        // An annotation of the same mission opened in its form from its details, and left without saving.
        tapANewAnnotation(null)
        editTheAnnotation()
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.map?.view != null }
        // The connection comes: the picture is sent and attached to the pole.
        networkComes()
        idleUntil { uploads().single().let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } }
        assertEquals(WorkInfo.State.SUCCEEDED, uploads().single().state)
        val attachments = server.list("features").first { it["_id"] == "fe-1" }["attachments"] as List<*>
        assertEquals(listOf(3), attachments.map { server.files[it]!!.size })
    }
}
