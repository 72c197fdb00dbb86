package server

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import com.fendefen.infield.AppApplication
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.TokenStore
import app.login.UserListener
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import app.map.MissionMapFragment
import app.mission.selection.MissionSelectionDialog
import com.google.android.material.appbar.MaterialToolbar
import navigation.EventDispatcher
import navigation.NavigationCommand
import org.robolectric.RuntimeEnvironment
import app.network.FendefenSdkConfig
import app.network.SdkServices
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LogUserResult
import keystore.AndroidKeyStoreStandIn
import terms.TermsPreferences
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.View
import app.events.MapEventSource
import app.map.LayerMapSupplier
import app.map.layers.FeatureQueryCallback
import com.google.gson.JsonObject
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowChoreographer

/** The app's SdkServices on [baseUrl] with Ana's session token stored, as her password sign-in leaves them. */
suspend fun signedInSdk(baseUrl: String): SdkServices {
    AndroidKeyStoreStandIn.install()
    val tokens = SessionTokenRepository(EncryptedTokenStore(RuntimeEnvironment.getApplication()), UserListener { })
    val sdk = SdkServices(FendefenSdkConfig(baseUrl = baseUrl, httpHeaders = mapOf("User-Agent" to "test")), tokens)
    tokens.saveToken((LoginLegacyUseCase(sdk.authApi).logUser("ana@example.test", "field-pass-1") as LogUserResult.Success).authenticationToken)
    return sdk
}

/**
 * Runs the main looper (and Compose's frames) until [done] holds (the server answers on OkHttp's threads);
 * a fresh sandbox loads Compose first, which takes seconds on a busy machine, hence the 30 s.
 */
fun idleUntil(done: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/**
 * Runs the work left on the main looper before a test tears down: Robolectric drops it at the test's end, and a
 * dropped Compose dispatch leaves Compose's main dispatcher marked busy for the next tests of the sandbox.
 */
fun finishUiWork() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Starts MainActivity as a returning user: the app points at this server (started here), terms are
 * accepted and [user]'s valid token is stored, so the first screen is home. Needs the keystore stand-in installed.
 */
fun AppServer.startApp(user: String = "u-ana"): MainActivity = startAppController(user).get()

/** [startApp], keeping the activity's controller (to recreate it). */
fun AppServer.startAppController(user: String = "u-ana"): ActivityController<MainActivity> {
    start()
    pointAppAt(RuntimeEnvironment.getApplication().getSharedPreferences("com.delair.infield.preferences_server", Context.MODE_PRIVATE))
    access["t-$user"] = user to Long.MAX_VALUE
    val koin = GlobalContext.get()
    koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
    koin.get<TokenStore>().store("t-$user", "r-$user", System.currentTimeMillis() + 3_600_000)
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/** Opens project p-pit on the map (its latest mission is mi-pit-2), as picking it in the projects list does. */
fun openPitMap() = GlobalContext.get().get<EventDispatcher>().dispatch(
    NavigationCommand.ProjectParamCommand(MissionMapFragment.ProjectParam("p-pit", "Open pit survey", "c-north"))
)

/** The fragment the activity's navigation shows. */
val MainActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

/** The mission map, when the activity shows it. */
val MainActivity.map: MissionMapFragment?
    get() = screen as? MissionMapFragment

/** A photo dataset [id] that the server has processed, as one the app uploaded. */
fun AppServer.addProcessedPhoto(id: String) {
    list("datasets").add(mutableMapOf("_id" to id, "type" to "image", "name" to "crack", "components" to emptyList<Any>(),
        "ingestion" to mapOf("status" to "completed")))
}

/** Taps the map's layers button and gives the layer panel's list. */
fun MissionMapFragment.openLayerPanel(): View {
    requireView().requireViewById<View>(R.id.layers).performClick()
    return requireView().requireViewById(R.id.composeLayerList)
}

/** Taps the map's title: the mission dialog it opens. */
fun MissionMapFragment.openMissionDialog(): MissionSelectionDialog {
    requireView().requireViewById<MaterialToolbar>(R.id.toolbarMap).performClick()
    childFragmentManager.executePendingTransactions()
    return childFragmentManager.findFragmentByTag("MissionDialog") as MissionSelectionDialog
}

/** Picks the mission [name] in the dialog that the map's title opens. */
fun MissionMapFragment.pickMission(name: String) {
    val window = openMissionDialog().requireDialog().window!!.decorView
    idleUntil { window.nodesWithText(name).isNotEmpty() }
    window.nodesWithText(name).single().click()
    childFragmentManager.executePendingTransactions()
}

/** Ends a test that started the app: the UI's last work first ([finishUiWork]), then Koin and this server. */
fun AppServer.closeApp() {
    finishUiWork()
    // A token renewal still under way would be kept (and retried later) in place of the next test's: WorkManager outlives a test.
    WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelUniqueWork("refresh_token").result.get()
    stopKoin()
    stop()
}

/** [startApp] on project p-pit's map (mission mi-pit-2), whose layout holds the Poles layer (collection col-poles), shown. */
fun AppServer.startAppOnPolesMap(): MainActivity {
    list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to listOf(
        mapOf("type" to "vectortiles", "_id" to "l-poles", "name" to "Poles", "collection" to "col-poles", "url" to "tiles/col-poles"))))
    val activity = startApp()
    openPitMap()
    idleUntil { activity.map?.viewModel?.mission == "mi-pit-2" }
    // As the map hears of a new layer: it is shown and the layout reloaded.
    GlobalContext.get().get<MapEventSource>().listener!!("col-poles")
    idleUntil { activity.map!!.vectorTilesMapController.groups.containsKey("col-poles") }
    return activity
}

/**
 * Android ends the app in the background and the user comes back to it: the activity's state is saved (and goes
 * through a Parcel), the process's singletons and view models are gone, and a new process starts the app
 * ([AppApplication.onCreate]) and its activity on that state. Gives the new activity's controller.
 */
fun ActivityController<MainActivity>.endedByAndroidAndReopened(): ActivityController<MainActivity> {
    val saved = Bundle()
    pause().stop().saveInstanceState(saved).destroy()
    finishUiWork()
    val parcel = Parcel.obtain()
    val restored = try {
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        Bundle.CREATOR.createFromParcel(parcel)
    } finally { parcel.recycle() }
    stopKoin()
    (RuntimeEnvironment.getApplication() as AppApplication).onCreate()
    return Robolectric.buildActivity(MainActivity::class.java).setup(restored)
}

/** The map's feature details sheet. */
val MainActivity.sheet: View get() = map!!.requireView().requireViewById(R.id.composeStatusView)

/**
 * A tap on pole [featureId]. The stand-in map renders no vector tiles, so its rendered-feature query finds
 * none: the tap is answered as the map's query would answer it, with the tile's feature under the finger.
 */
fun MainActivity.tapPole(featureId: String) {
    val feature = Feature.fromGeometry(Point.fromLngLat(5.0, 45.0), JsonObject().apply { addProperty("_id", featureId) })
    FeatureQueryCallback(LayerMapSupplier(0, map!!)()).run(Expected(null, listOf(QueriedFeature(feature, "col-poles"))))
    idleUntil { sheet.nodesWithText("PICTURES").isNotEmpty() }
}

/**
 * The user leaves the app with the home button (or the screen goes off) and comes back a minute later, while Android
 * keeps the app: the activity is paused, stopped and its state saved, [whileAway] runs (a held server answer arrives),
 * and the activity is started and resumed again.
 */
fun ActivityController<MainActivity>.awayAndBack(whileAway: () -> Unit = {}): ActivityController<MainActivity> {
    pause().stop().saveInstanceState(Bundle())
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
    whileAway()
    return restart().resume()
}

/**
 * Taps the logout entry of the company screen's overflow menu. The menu's popup asks for a frame on every frame, so
 * frames come at their time rather than at once from here on.
 */
fun MainActivity.tapLogout() {
    ShadowChoreographer.setPaused(true)
    val more = getString(R.string.localized_description)
    window.decorView.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(more) }.single().click()
    idleUntil { windowRoots().size > 1 }
    windowRoots().last().nodes { SemanticsActions.OnClick in it.config }.single().click()
}
