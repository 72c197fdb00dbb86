package app.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import annotation.edit.CreateEditAnnotationFragment
import app.annotations2.AnnotationRepository
import app.events.MapEventSource
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.mapbox.geojson.Point
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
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
import server.click
import server.closeApp
import server.finishUiWork
import server.idleUntil
import server.map
import server.nodes
import server.screen
import server.sheet
import server.startAppOnPolesMap
import server.tapPole
import java.io.File

/** A pole's picture taken offline, then an annotation form of the same mission left without saving. */
@RunWith(RobolectricTestRunner::class)
class PhotoReview14Test {
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private lateinit var activity: MainActivity

    @Before fun openPitMapWithPoles() {
        AndroidKeyStoreStandIn.install()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        activity = server.startAppOnPolesMap()
        earlierUploads
    }

    @After fun tearDown() {
        finishUiWork()
        WorkManager.getInstance(activity).cancelAllWorkByTag("UploadImageToFeatureWorker").result.get()
        WorkManager.getInstance(activity).pruneWork().result.get()
        server.closeApp()
    }

    private val earlierUploads by lazy { WorkManager.getInstance(activity).getWorkInfosByTag("UploadImageToFeatureWorker").get().map { it.id }.toSet() }

    private fun upload() = WorkManager.getInstance(activity).getWorkInfosByTag("UploadImageToFeatureWorker").get().single { it.id !in earlierUploads }

    @Test fun aPolePictureWaitingForTheNetworkIsStillSentAfterAnAnnotationFormIsDiscarded() {
        // The pole's picture, taken with no connection: its upload waits in the queue.
        activity.tapPole("fe-1")
        activity.sheet.nodes {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }.single().click()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION") val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(activity.filesDir, "Photos/" + output.path!!.removePrefix("/photos/")).writeBytes(byteArrayOf(4, 5, 6))
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent())
        idleUntil { upload().state == WorkInfo.State.ENQUEUED }
        // An annotation of the same mission opened in its form from its details, and left without saving.
        val annotationId = runBlocking {
            koin.get<AnnotationRepository>().createAnnotation(Point.fromLngLat(6.2, 46.1), "p-pit", "Crack", "mi-pit-2", null, "pin-red", null, null)
        }.annotationId
        koin.get<MapEventSource>().listener!!(annotationId)
        idleUntil { activity.map!!.annotationMapController.groups.containsKey(annotationId) }
        activity.map!!.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(Point.fromLngLat(6.2, 46.1))) }
        val panel = { activity.map!!.requireView().requireViewById<View>(R.id.composeMapContent) }
        idleUntil { panel().nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Edit annotation") == true }.isNotEmpty() }
        panel().nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Edit annotation") == true }.single().click()
        idleUntil { (activity.screen as? CreateEditAnnotationFragment)?.view != null }
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.map?.view != null }
        // The connection comes: the picture is sent and attached to the pole.
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
        idleUntil { upload().let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } }
        assertEquals(WorkInfo.State.SUCCEEDED, upload().state)
        val attachments = server.list("features").first { it["_id"] == "fe-1" }["attachments"] as List<*>
        assertEquals(listOf(3), attachments.map { server.files[it]!!.size })
    }
}
