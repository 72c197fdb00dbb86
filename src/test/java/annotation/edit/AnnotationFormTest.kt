/*
 * Drives the annotation form and the full-screen photo screen through MainActivity under
 * Robolectric, with the app's server preferences pointed at an AppServer. setUp accepts the terms,
 * logs in through the legacy login use case and saves the token before it builds the activity, so
 * the app starts signed in. Tests open screens by dispatching NavigationCommands on the app's
 * EventDispatcher, then work the views, dialogs and Compose nodes. They then wait with until for
 * the server's lists, requested paths or stored files to show the result. Several tests recreate
 * the activity to check that dialogs and typed text are shown again.
 */
package annotation.edit

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.annotations2.AnnotationRepository
import app.fullscreenphoto.FullScreenPhotoParams
import app.fullscreenphoto.PhotoFileStore
import app.login.SessionTokenRepository
import app.network.SdkServices
import app.ui.ImageSource
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LogUserResult
import com.fendefen.sdk.annotations.model.AnnotationCategory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.mapbox.geojson.Point
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import navigation.EventDispatcher
import navigation.NavigationCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.addProcessedPhoto
import server.closeApp
import server.nodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import server.AppServer
import terms.TermsPreferences
import java.io.File

/** The annotation form and the full-screen photo, opened through MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnnotationFormTest {
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        server.start()
        server.pointAppAt(RuntimeEnvironment.getApplication().getSharedPreferences("com.delair.infield.preferences_server", Context.MODE_PRIVATE))
        // Marks terms version 1 as accepted in the app's own terms preferences.
        koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
        // Logs in with the seed's credentials; the cast fails the setup if the result is not
        // Success.
        val login = LoginLegacyUseCase(koin.get<SdkServices>().authApi).logUser("ana@example.test", "field-pass-1")
        // The returned token is saved through the app's repository, so the app sees a signed-in
        // session.
        koin.get<SessionTokenRepository>().saveToken((login as LogUserResult.Success).authenticationToken)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After fun tearDown() = server.closeApp()

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    private fun until(condition: () -> Boolean) {
        // A ten-second limit; a condition never met ends in an IllegalStateException with the
        // message timed out.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idles before each check so that work posted from network threads runs; the sleep
            // gives those threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * The fragment the nav host currently shows; the !! fails if there is none.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    /**
     * Dispatches the command as the app would, then waits until the form is shown with its view
     * created.
     */
    private fun open(command: NavigationCommand): CreateEditAnnotationFragment {
        koin.get<EventDispatcher>().dispatch(command)
        until { screen() is CreateEditAnnotationFragment && screen().view != null }
        return screen() as CreateEditAnnotationFragment
    }

    /**
     * Finds a view in the form by id; the !! fails if it is missing.
     */
    private fun <T : android.view.View> CreateEditAnnotationFragment.find(id: Int) = requireView().findViewById<T>(id)!!

    private fun save(form: CreateEditAnnotationFragment) {
        form.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
    }

    /**
     * Creates an annotation named Old with icon pin-red in mission mi-pit-1, straight through the
     * app's repository.
     */
    private fun existing(attachments: List<String>?) = runBlocking {
        koin.get<AnnotationRepository>().createAnnotation(Point.fromLngLat(2.0, 48.0), "p-pit", "Old", "mi-pit-1", null, "pin-red", attachments, null)
    }

    /**
     * Fills every part of a new annotation (name, description, issue category with its Defect
     * field, pinning, a tag, an icon and a camera photo), then saves and checks each part on the
     * server.
     */
    @Test fun createFromAGeometrySavesEverythingOnTheServer() {
        // One icon of the app's catalog on the server's sprite.
        @Suppress("UNCHECKED_CAST") (server.db["icons"] as MutableMap<String, Any?>)["delair::icon::crusher"] =
            mapOf("width" to 16.0, "height" to 16.0, "x" to 32.0, "y" to 0.0, "pixelRatio" to 1.0, "iconAnchor" to listOf(0.5, 1.0))
        val form = open(NavigationCommand.AnnotationGeometryCommand("p-pit", "mi-pit-1", Point.fromLngLat(2.0, 48.0), "m-pit"))
        form.find<EditText>(R.id.nameEditText).setText("Crack")
        form.find<EditText>(R.id.descriptionEditText).setText("On the wall")
        // Sets the category directly in the form's state rather than through a picker.
        form.viewModel.controller.state.formState.categoryState = AnnotationCategory.ISSUE
        // The issue's fields, each under its own label.
        until { form.find<android.view.View>(R.id.composeView).nodesWithText("Defect").isNotEmpty() }
        // Invokes the Defect node's SetText semantics action, as typing into that Compose field
        // would.
        form.find<android.view.View>(R.id.composeView).nodesWithText("Defect").single().config[SemanticsActions.SetText].action!!(AnnotatedString("Rust"))
        form.find<SwitchCompat>(R.id.pinToProjectSwitch).isChecked = true
        // The done action on the tag field turns urgent into a tag.
        form.find<EditText>(R.id.edit_text_tag_value).apply { setText("urgent"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        // The icon sheet: the first icon shown.
        form.find<Button>(R.id.changeIconButton).performClick()
        val groups = { (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<LinearLayout>(R.id.groupsContainer)!! }
        until { groups().childCount > 0 }
        // single asserts that the sheet offers exactly one icon.
        val icon = (0 until groups().childCount).map { groups().getChildAt(it) as ViewGroup }
            .flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.filterIsInstance<ImageView>().single()
        // The icon's drawable has to load before the click, so that the form can show it.
        until { icon.drawable != null }
        icon.performClick()
        until { form.find<ImageView>(R.id.iconImageView).drawable != null }
        // A photo through the camera contract: the camera writes the file it was given.
        form.find<Button>(R.id.addAttachmentButton).performClick()
        // The click set takenPhotoPath; writing three bytes there plays the camera's part before
        // the result comes back.
        val photo = File(form.takenPhotoPath!!).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val camera = shadowOf(activity).nextStartedActivityForResult
        // Delivers RESULT_OK for the camera intent the form started.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The photo is listed once the adapter holds one item.
        until { form.find<RecyclerView>(R.id.attachmentsRecycler).adapter!!.itemCount == 1 }

        save(form)
        // Waits for the save to reach the server and for the form to leave the screen.
        until { server.list("annotations").isNotEmpty() && screen() !is CreateEditAnnotationFragment }
        val created = server.list("annotations").single()
        assertEquals(listOf("Crack", "On the wall", "delair::icon::crusher", "issue"),
            listOf(created["name"], created["description"], created["icon"], (created["properties"] as Map<*, *>)["category"]))
        assertEquals("Rust", (created["properties"] as Map<*, *>)["defect"])
        // The one attachment id maps to an uploaded file of 3 bytes, the photo written above.
        assertEquals(listOf(3), (created["attachments"] as List<*>).map { server.files[it]!!.size })
        // The local photo file is removed after its upload.
        assertFalse(photo.exists())
        assertEquals("urgent", server.list("tags").single()["text"])
        // Pinned: the annotation's layer (the server makes one for each annotation) is added to the project's map.
        val layer = server.list("layers").single { it["annotation"] == created["_id"] }["_id"]
        // The layer the server made for the annotation must be listed in the project's one map.
        assertTrue(layer in (server.list("maps").single()["layers"] as List<*>))
        // The tracker received a createAnnotation event.
        assertTrue("createAnnotation" in koin.get<AnalyticsTracker>().events.map { it.eventName })
    }

    /**
     * Opens an existing annotation that has tag wet, closes its chip and saves; the server's tags
     * list must end up empty.
     */
    @Test fun editShowsTheAnnotationsTagsAndClosingOneDeletesItOnSave() {
        val annotation = existing(null)
        server.list("tags").add(mutableMapOf("_id" to "t-wet", "text" to "wet", "project_id" to "p-pit",
            "target" to mapOf("type" to "annotation", "id" to annotation.annotationId)))
        val form = open(NavigationCommand.AnnotationIdCommand("p-pit", "mi-pit-1", annotation.annotationId))
        val chips = form.find<ChipGroup>(R.id.chip_group_tags)
        // Waits for the tag loaded from the server to appear as a chip.
        until { chips.childCount == 1 }
        assertEquals("wet", (chips.getChildAt(0) as Chip).text.toString())
        (chips.getChildAt(0) as Chip).performCloseIconClick()
        save(form)
        until { server.list("tags").isEmpty() }
    }

    /**
     * d-1 is marked completed before the annotation refers to it; removing its row and saving must
     * leave the annotation with an empty attachments list.
     */
    @Test fun removingARemotePhotoDeletesItFromTheAnnotation() {
        server.list("datasets").add(mutableMapOf("_id" to "d-1", "ingestion" to mapOf("status" to "completed")))
        val annotation = existing(listOf("d-1"))
        val form = open(NavigationCommand.AnnotationIdCommand("p-pit", "mi-pit-1", annotation.annotationId))
        val list = form.find<RecyclerView>(R.id.attachmentsRecycler)
        // The adapter count and a laid-out row are both needed before the row's remove button can
        // be clicked.
        until { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.removeImageBtn)!!.performClick()
        save(form)
        until { server.list("annotations").single()["attachments"] == emptyList<String>() }
    }

    /**
     * d-2 is a processed photo and d-bad a failed image dataset; the form must download d-2's JPEG
     * and never request d-bad's.
     */
    @Test fun aRemotePhotoIsFetchedOnceItsDatasetIsReady() {
        server.addProcessedPhoto("d-2")
        server.list("datasets").add(mutableMapOf("_id" to "d-bad", "type" to "image", "name" to "crack", "components" to emptyList<Any>(),
            "ingestion" to mapOf("status" to "failed")))
        open(NavigationCommand.AnnotationIdCommand("p-pit", "mi-pit-1", existing(listOf("d-2", "d-bad")).annotationId))
        until { "data-manager/download-image-as-jpeg?dataset=d-2" in server.requested }
        // The photo whose dataset failed is never fetched.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The check is by suffix, so any request ending with d-bad's dataset parameter counts.
        assertFalse(server.requested.any { it.endsWith("dataset=d-bad") })
    }

    /**
     * A photo file made for the mission through PhotoFileStore; going back from the form and
     * confirming must delete it.
     */
    @Test fun cancelConfirmedDeletesTheMissionPhotosAndLeaves() {
        val photo = koin.get<PhotoFileStore>().newPhotoFile("p-pit", "mi-pit-1").apply { writeBytes(byteArrayOf(1)) }
        open(NavigationCommand.AnnotationGeometryCommand("p-pit", "mi-pit-1", Point.fromLngLat(2.0, 48.0), null))
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Idles so the confirmation dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { screen() !is CreateEditAnnotationFragment }
        assertFalse(photo.exists())
    }

    /**
     * The close icon opens a confirmation dialog; its negative button must keep the same form on
     * screen, and the next tap must ask again.
     */
    @Test fun theFormsCloseIconAsksBeforeLeavingAndTheDialogsCancelKeepsTheForm() {
        val form = open(NavigationCommand.AnnotationGeometryCommand("p-pit", "mi-pit-1", Point.fromLngLat(2.0, 48.0), null))
        val toolbar = form.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val close = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }
        close.performClick()
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(asked.isShowing)
        asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(form, screen())
        // The next tap asks again.
        close.performClick()
        // Each tap builds a new dialog instance, and that dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog() !== asked && ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Expects 8 icon groups with Production first, the sheet shown again after one recreate, the
     * cancel dialog shown again after a second, and the typed name kept.
     */
    @Test fun theIconSheetAndTheCancelDialogAreShownAgainWhenTheScreenTurns() {
        val form = open(NavigationCommand.AnnotationGeometryCommand("p-pit", "mi-pit-1", Point.fromLngLat(2.0, 48.0), null))
        form.find<EditText>(R.id.nameEditText).setText("Crack")
        form.find<Button>(R.id.changeIconButton).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The form and the sheet's icon groups show their titles.
        assertEquals("New point annotation", form.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
        val groups = sheet.findViewById<LinearLayout>(R.id.groupsContainer)!!
        // Waits for all 8 groups of the sheet to be added.
        until { groups.childCount == 8 }
        assertEquals("Production", groups.getChildAt(0).requireViewById<android.widget.TextView>(R.id.title).text.toString())
        // recreate replaces the activity, so activity is read again from the controller.
        controller.recreate()
        activity = controller.get()
        // Waits for a different BottomSheetDialog, the one shown by the recreated activity.
        until { ShadowDialog.getLatestDialog() !== sheet && ShadowDialog.getLatestDialog() is BottomSheetDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The sheet is dismissed so that back reaches the form and asks to cancel.
        ShadowDialog.getLatestDialog().dismiss()
        @Suppress("DEPRECATION") activity.onBackPressed()
        val cancel = ShadowDialog.getLatestDialog()
        assertTrue(cancel is AlertDialog && cancel.isShowing)
        controller.recreate()
        activity = controller.get()
        // After the second recreate, a new AlertDialog must replace the cancel dialog.
        until { ShadowDialog.getLatestDialog() !== cancel && ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // What was typed stays.
        assertEquals("Crack", (screen() as CreateEditAnnotationFragment).find<EditText>(R.id.nameEditText).text.toString())
    }

    /**
     * Gives feature fe-1 attachment d-9, opens its full-screen photo, then deletes it through the
     * menu and confirms.
     */
    @Test fun fullScreenPhotoShowsAndDeletesTheFeaturesRemotePhoto() {
        server.list("features").first { it["_id"] == "fe-1" }["attachments"] = listOf("d-9")
        koin.get<EventDispatcher>().dispatch(NavigationCommand.PhotoAttachmentCommand(FullScreenPhotoParams(
            ImageSource.Remote(Uri.parse(koin.get<SdkServices>().urlResolver.buildDownloadImageUrl("d-9")), "d-9"), FullScreenPhotoParams.PhotoType.VectorFeature("fe-1"))))
        until { screen().view != null && screen().javaClass.simpleName == "FullScreenPhotoFragment" }
        // The photo's JPEG is requested once the screen shows it.
        until { "data-manager/download-image-as-jpeg?dataset=d-9" in server.requested }
        screen().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_delete, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The feature's attachments become empty on the server.
        until { server.list("features").first { it["_id"] == "fe-1" }["attachments"] == emptyList<String>() }
        // Once deleted, the photo's screen closes.
        until { screen().javaClass.simpleName != "FullScreenPhotoFragment" }
    }

    /**
     * Opens the photo, asks to delete it, recreates the activity, cancels the dialog shown again,
     * then taps the toolbar's first ImageButton; the screen shown before must come back.
     */
    @Test fun theFullScreenPhotosDeleteDialogIsShownAgainWhenTheScreenTurnsAndItsBackArrowReturns() {
        // The class of the screen shown before the photo, compared at the end.
        val home = screen().javaClass
        koin.get<EventDispatcher>().dispatch(NavigationCommand.PhotoAttachmentCommand(FullScreenPhotoParams(
            ImageSource.Remote(Uri.parse(koin.get<SdkServices>().urlResolver.buildDownloadImageUrl("d-9")), "d-9"), FullScreenPhotoParams.PhotoType.VectorFeature("fe-1"))))
        until { screen().view != null && screen().javaClass.simpleName == "FullScreenPhotoFragment" }
        screen().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_delete, 0)
        val asked = ShadowDialog.getLatestDialog()
        controller.recreate()
        activity = controller.get()
        // After recreation a new dialog instance must be showing.
        until { ShadowDialog.getLatestDialog() !== asked && ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The toolbar is looked up again because recreation built a new view.
        val toolbar = screen().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        // The screen from before the photo is shown again.
        until { screen().javaClass == home }
    }
}
