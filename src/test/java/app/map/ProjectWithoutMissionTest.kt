package app.map

import com.fendefen.infield.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import server.AppServer
import server.closeApp
import server.idleUntil
import server.map
import server.nodesWithText
import server.openLayerPanel
import server.openPitMap
import server.startApp

/** The map of a project that has no mission yet. */
@RunWith(RobolectricTestRunner::class)
class ProjectWithoutMissionTest {
    private val server = AppServer()

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    @After fun tearDown() = server.closeApp()

    @Test fun theLayerPanelOfAProjectWithoutMissionSaysItHasNoLayers() {
        server.list("missions").clear()
        val activity = server.startApp()
        openPitMap()
        idleUntil { "uisrv/search-missions" in server.requested && activity.map?.view != null }
        // Should the panel stay loading, its spinner asks for a frame on every frame: frames come at their time.
        ShadowChoreographer.setPaused(true)
        val list = activity.map!!.openLayerPanel()
        idleUntil { list.nodesWithText(activity.getString(R.string.layer_panel_tree_empty_placeholder)).isNotEmpty() }
    }
}
