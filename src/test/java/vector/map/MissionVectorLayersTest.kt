package vector.map

import com.mapbox.maps.extension.style.sources.generated.VectorSource
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer
import server.closeApp
import server.idleUntil
import server.map
import server.pickMission
import server.startAppOnPolesMap
import java.util.concurrent.CountDownLatch

/** The vector layers of the mission map when the user switches missions that share a collection. */
@RunWith(RobolectricTestRunner::class)
class MissionVectorLayersTest {
    private val server = AppServer()

    @After fun tearDown() = server.closeApp()

    @Test fun aMissionPickedBackWhileTheOtherOnesPolesAreStyledShowsItsOwnPoles() {
        AndroidKeyStoreStandIn.install()
        // Pit March's layout holds the same collection as Pit June's, from its own tile url.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-1", "mode" to "edit", "sections" to listOf(
            mapOf("type" to "vectortiles", "_id" to "l-poles-march", "name" to "March poles", "collection" to "col-poles", "url" to "tiles/col-poles-march"))))
        val activity = server.startAppOnPolesMap()
        fun url() = (activity.map!!.style!!.styleSources["col-poles"] as VectorSource?)?.tileUrls
        assertEquals(listOf("tiles/col-poles"), url())
        // The collection's description, asked to style Pit March's poles, is held back.
        val asked = CountDownLatch(1)
        val held = CountDownLatch(1)
        server.beforeAnswer = { path, _ -> if (path == "map-service/features/describe-collection") { asked.countDown(); held.await() } }
        activity.map!!.pickMission("Pit March")
        idleUntil { asked.count == 0L }
        activity.map!!.pickMission("Pit June")
        idleUntil { activity.map!!.viewModel.vectorTiles.vectorCollections.value.any { it.url == "tiles/col-poles" } }
        held.countDown()
        var frames = 0
        idleUntil { ++frames > 50 }
        assertEquals(listOf("tiles/col-poles"), url())
    }
}
