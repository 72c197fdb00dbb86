package app.picker

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.login.TokenStore
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import java.time.Duration
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.launch
import navigation.EventDispatcher
import navigation.NavigationCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.closeApp
import server.idleUntil
import server.click
import server.nodes
import server.nodesWithText
import server.windowRoots
import server.AppServer
import terms.TermsPreferences
import vector.domain.PropertyType

/** The two vector property screens, opened from the program's start by their navigation commands. */
@RunWith(RobolectricTestRunner::class)
class VectorPropertiesTest {
    private val server = AppServer()
    /**
     * A getter, so GlobalContext is read each time it is used rather than once when the test
     * object is created.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var activity: MainActivity

    @Before fun start() {
        AndroidKeyStoreStandIn.install()
        server.start()
        // The server accepts the access token "access" as user u-ana and never expires it; this is
        // the same token that is stored in the TokenStore below.
        server.access["access"] = "u-ana" to Long.MAX_VALUE
        server.pointAppAt(RuntimeEnvironment.getApplication().getSharedPreferences("com.delair.infield.preferences_server", Context.MODE_PRIVATE))
        koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
        // The stored token expires one minute after the test starts.
        koin.get<TokenStore>().store("access", "refresh", System.currentTimeMillis() + 60_000)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After fun stop() = server.closeApp()

    /**
     * Idling first commits any pending navigation, so the fragment returned is the one now shown
     * in the nav host.
     */
    private fun screen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    }

    private fun open(command: NavigationCommand): Fragment {
        koin.get<EventDispatcher>().dispatch(command)
        return screen()
    }

    /** The text fields under [view] that hold [text]. */
    private fun fields(view: View, text: String) = view.nodes { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text }

    /** Types [text] in place of the field under [view] that holds [current]. */
    private fun retype(view: View, current: String, text: String) {
        // SetText replaces the whole text as one edit; single() fails if no field, or more than
        // one, holds the current text.
        fields(view, current).single().config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** The clickable nodes of any window (a dialog, a menu) that show [text]. */
    private fun popupButtons(text: String) = windowRoots().flatMap { it.nodesWithText(text) }.filter { SemanticsActions.OnClick in it.config }

    /**
     * Polls up to 3000 times, idling the main looper each time and sleeping 10 ms between tries,
     * which is about 30 seconds of sleep in total. The sleeps let work off the main thread move
     * forward; if the condition never holds, the test fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads a feature's stored properties from the server; first() throws if no feature has that
     * id.
     */
    @Suppress("UNCHECKED_CAST")
    private fun feature(id: String) = server.list("features").first { it["_id"] == id }["properties"] as Map<String, Any?>

    /**
     * Acts on the view model directly. height starts at 8.5 as a DOUBLE and status is changed to
     * "leaning". Back with unsaved changes only raises the confirm flag and keeps the screen open.
     * Saving then returns to the home screen, stores only the readable values and records exactly
     * one analytics event.
     */
    @Test fun featureValuesAreEditedAndSaved() {
        val home = screen().javaClass
        val fragment = open(NavigationCommand.FeatureCommand("col-poles", "fe-1")) as ManageVectorPropertiesFragment
        val viewModel = fragment.viewModel
        // The state is shared while collected; the test collects it too, not only the screen's frames.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        waitFor { viewModel.state.value.properties.isNotEmpty() }
        // Destructuring takes the first two properties, height then status, and each must be a
        // text field.
        val (height, status) = viewModel.state.value.properties.map { it as PropertyStateTextField }
        assertEquals("8.5" to PropertyType.DOUBLE, height.currentValue.value to height.type)
        status.currentValue.value = "leaning"
        height.currentValue.value = "abc"
        assertNotNull(height.rule.load("abc"))
        // Back with unsaved changes asks first.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(viewModel.state.value.showConfirmBackDialog)
        assertEquals(fragment, screen())
        viewModel.onSaveClicked()
        waitFor { screen().javaClass == home }
        // The unreadable number is left out of the update; the changed text is saved.
        assertEquals(mapOf("height" to 8.5, "status" to "leaning"), feature("fe-1"))
        assertEquals("saveEditVectorProperties", koin.get<AnalyticsTracker>().events.single().eventName)
    }

    /**
     * Does the same through the UI: after the height is retyped, the first back offers Stay, which
     * closes the dialog and keeps the screen. A second back offers Leave, which returns home. The
     * server still holds 8.5, so the edit was dropped.
     */
    @Test fun leavingEditedFeatureValuesAsksFirstAndLeaveDropsTheEdits() {
        val home = screen().javaClass
        val fragment = open(NavigationCommand.FeatureCommand("col-poles", "fe-1"))
        waitFor { fields(fragment.requireView(), "8.5").isNotEmpty() }
        retype(fragment.requireView(), "8.5", "9")
        // Finds clickable nodes in any window that show the given string resource.
        val dialogButton = { text: Int -> popupButtons(activity.getString(text)) }
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor { dialogButton(R.string.confirm_back_stay).isNotEmpty() }
        dialogButton(R.string.confirm_back_stay).single().click()
        waitFor { dialogButton(R.string.confirm_back_leave).isEmpty() }
        assertEquals(fragment, screen())
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor { dialogButton(R.string.confirm_back_leave).isNotEmpty() }
        dialogButton(R.string.confirm_back_leave).single().click()
        waitFor { screen().javaClass == home }
        assertEquals(8.5, feature("fe-1")["height"])
    }

    /**
     * An integer and a boolean attribute are added to the collection schema, and values for them
     * to the first feature. 12.0 is shown as "12". Typing 12.5 shows the invalid-integer error,
     * and typing 13 clears it. Unticking the box and saving stores count as 13.0 and checked as
     * false.
     */
    @Test fun integerAndBooleanValuesShowAsTheirFieldsAndAreSavedAsTheirTypes() {
        @Suppress("UNCHECKED_CAST")
        val schema = listOf("schema", "properties", "properties", "properties").fold(server.list("collections").first() as Any?) { level, key -> (level as Map<String, Any?>)[key] } as MutableMap<String, Any?>
        schema["count"] = mapOf("type" to "integer")
        schema["checked"] = mapOf("type" to "boolean")
        @Suppress("UNCHECKED_CAST")
        (server.list("features").first()["properties"] as MutableMap<String, Any?>) += mapOf("count" to 12.0, "checked" to true)
        // Through the screen: the integer's field and the boolean's checkbox.
        val view = open(NavigationCommand.FeatureCommand("col-poles", "fe-1")).requireView()
        waitFor { view.nodesWithText("checked").isNotEmpty() }
        val checkbox = view.nodesWithText("checked").single()
        assertEquals(ToggleableState.On, checkbox.config[SemanticsProperties.ToggleableState])
        retype(view, "12", "12.5")
        waitFor { view.nodesWithText(activity.getString(R.string.property_invalid_integer)).isNotEmpty() }
        retype(view, "12.5", "13")
        waitFor { view.nodesWithText(activity.getString(R.string.property_invalid_integer)).isEmpty() }
        checkbox.click()
        waitFor { view.nodesWithText("checked").single().config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        view.nodesWithText(activity.getString(R.string.save_button)).single().click()
        waitFor { feature("fe-1")["count"] == 13.0 }
        assertEquals(false, feature("fe-1")["checked"])
    }

    /**
     * Removing fe-2 from the server makes the save fail. Right after onSaveClicked the status is
     * already Saving, then it becomes Error and the screen stays.
     */
    @Test fun aRefusedSaveShowsItsErrorAndStays() {
        val fragment = open(NavigationCommand.FeatureCommand("col-poles", "fe-2")) as ManageVectorPropertiesFragment
        val viewModel = fragment.viewModel
        // The state is shared while collected; the test collects it too, not only the screen's frames.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        waitFor { viewModel.state.value.properties.isNotEmpty() }
        (viewModel.state.value.properties[1] as PropertyStateTextField).currentValue.value = "ok"
        server.list("features").removeIf { it["_id"] == "fe-2" }
        viewModel.onSaveClicked()
        // While the update is on its way, the top bar shows progress instead of Save.
        assertEquals(EditVectorPropertiesState.Status.Saving, viewModel.status.value)
        waitFor { viewModel.state.value.status is EditVectorPropertiesState.Status.Error }
        assertEquals(fragment, screen())
    }

    @Test fun aCollectionWithoutSchemaOrAFeatureThatCannotBeLoadedSaysSo() {
        val saysSo = { fragment: Fragment -> fragment.view?.nodesWithText(activity.getString(R.string.manage_property_dialog_fetch_data_error)).orEmpty().isNotEmpty() }
        // Should a screen stay loading, its spinner asks for a frame on every frame: frames come at their time.
        ShadowChoreographer.setPaused(true)
        server.list("collections").first().remove("schema")
        open(NavigationCommand.CollectionCommand("col-poles"))
        // A collection without a schema shows the fetch error on the collection screen.
        idleUntil { saysSo(screen()) }
        val collection = screen()
        server.failing += "map-service/features/describe-feature"
        open(NavigationCommand.FeatureCommand("col-poles", "fe-1"))
        // The feature screen shows the same message, so the check also requires that the shown
        // screen is no longer the collection screen.
        idleUntil { screen().let { it != collection && saysSo(it) } }
        // The frames asked for come before the test ends: one left waiting would stop the next tests' screens.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Before any edit there are two delete buttons, one each for height and status, and one
     * "Double" type label. The name " status " matches an existing name once trimmed, so it shows
     * an error and disables Add. A blank name re-enables Add but adds nothing, so the field still
     * holds the blanks when "checked" is typed. After a Boolean "checked" is added and height is
     * deleted, Stay and then Save store exactly status and checked.
     */
    @Test fun collectionSchemaPropertiesAreAddedDeletedAndSaved() {
        val home = screen().javaClass
        // Through the screen: the name field, the type menu, the add and delete buttons, the back dialog and save.
        val view = open(NavigationCommand.CollectionCommand("col-poles")).requireView()
        val deleteButtons = { view.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.manage_column_delete)) == true } }
        val add = { view.nodesWithText(activity.getString(R.string.manage_add)).single() }
        waitFor { deleteButtons().size == 2 }
        assertEquals(1, view.nodesWithText("Double").size)
        // A name already in the schema (once trimmed) shows an error and can't be added; a blank one is ignored.
        retype(view, "", " status ")
        waitFor { view.nodesWithText(activity.getString(R.string.property_already_exists_error)).isNotEmpty() }
        assertTrue(SemanticsProperties.Disabled in add().config)
        retype(view, " status ", "  ")
        waitFor { SemanticsProperties.Disabled !in add().config }
        add().click()
        retype(view, "  ", "checked")
        // The type menu opens from the type field's dropdown icon.
        view.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Dropdown menu") }.single().click()
        waitFor { popupButtons("Boolean").isNotEmpty() }
        popupButtons("Boolean").single().click()
        waitFor { fields(view, "Boolean").isNotEmpty() }
        add().click()
        waitFor { deleteButtons().size == 3 && view.nodesWithText("checked").isNotEmpty() }
        deleteButtons().first().click()
        waitFor { view.nodesWithText("height").isEmpty() }
        // Leaving with unsaved changes asks first; Stay keeps the screen, then Save.
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor { popupButtons(activity.getString(R.string.confirm_back_stay)).isNotEmpty() }
        popupButtons(activity.getString(R.string.confirm_back_stay)).single().click()
        // The collection screen's save button uses R.string.save, and only its clickable node is
        // taken.
        view.nodesWithText(activity.getString(R.string.save)).single { SemanticsActions.OnClick in it.config }.click()
        waitFor { screen().javaClass == home }
        @Suppress("UNCHECKED_CAST")
        val attributes = listOf("properties", "properties", "properties").fold(server.list("collections").first()["schema"]) { level, key -> (level as Map<String, Any?>)[key] } as Map<String, Any?>
        assertEquals(setOf("status", "checked"), attributes.keys)
        assertEquals(mapOf("type" to "boolean"), attributes["checked"])
    }

    /**
     * Removing height and then going back saves nothing, so reopening the collection still lists
     * height and status, in that order.
     */
    @Test fun leavingTheCollectionScreenWithoutSavingKeepsItsProperties() {
        val home = screen().javaClass
        val viewModel = (open(NavigationCommand.CollectionCommand("col-poles")) as EditVectorPropertiesFragment).viewModel
        // Waits until the load has finished before the schema is changed.
        waitFor { viewModel.status.value == ManageVectorPropertiesState.Status.Idle }
        RemovePropertyFunction(viewModel)("height")
        NavigateBackFunction(viewModel)()
        waitFor { screen().javaClass == home }
        val again = (open(NavigationCommand.CollectionCommand("col-poles")) as EditVectorPropertiesFragment).viewModel
        waitFor { again.status.value == ManageVectorPropertiesState.Status.Idle }
        assertEquals(listOf("height", "status"), again.properties.value.map { it.key })
    }

    /**
     * A failing describe call shows the fetch error, and going back still works. Once failures are
     * cleared, the screen loads. A failing schema save shows the save error and keeps the screen
     * open.
     */
    @Test fun aCollectionThatCannotBeLoadedOrSavedSaysSoAndStays() {
        val home = screen().javaClass
        server.failing += "map-service/features/describe-collection"
        val failed = open(NavigationCommand.CollectionCommand("col-poles")) as EditVectorPropertiesFragment
        waitFor { failed.requireView().nodesWithText(activity.getString(R.string.manage_property_dialog_fetch_data_error)).isNotEmpty() }
        NavigateBackFunction(failed.viewModel)()
        waitFor { screen().javaClass == home }

        // Clears all failing endpoints, so the second open loads normally.
        server.failing.clear()
        val fragment = open(NavigationCommand.CollectionCommand("col-poles")) as EditVectorPropertiesFragment
        waitFor { fragment.viewModel.status.value == ManageVectorPropertiesState.Status.Idle }
        RemovePropertyFunction(fragment.viewModel)("height")
        server.failing += "map-service/features/set-collection-schema"
        StartSaveFunction(fragment.viewModel)()
        waitFor { fragment.requireView().nodesWithText(activity.getString(R.string.manage_property_dialog_save_error)).isNotEmpty() }
        assertEquals(fragment, screen())
    }
}
