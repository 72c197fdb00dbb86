/*
 * Checks that an annotation icon set that failed to load when the map opened still reaches the
 * map's style later. The icons request fails while the app starts and the map opens. The server
 * then answers again, and picking the annotation's mission must bring both the annotation and its
 * pin-red image into the style.
 */
package app.map

import app.annotations2.AnnotationRepository
import com.fendefen.infield.MainActivity
import com.mapbox.geojson.Point
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.AppServer
import server.closeApp
import server.idleUntil
import server.map
import server.openPitMap
import server.pickMission
import server.startApp

/** The mission map when the server fails for a while, then answers again. */
@RunWith(RobolectricTestRunner::class)
class ServerFailureTest {
    private val server = AppServer()
    private lateinit var activity: MainActivity

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    @After fun tearDown() = server.closeApp()

    @Test fun annotationIconsThatFailedWhenTheMapOpenedAreInItsStyleOnceTheServerAnswers() {
        server.failing += "domain-assets/icons/annotations.json"
        // An edit layout with no sections for mi-pit-1, the mission the annotation below is
        // created in.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-1", "mode" to "edit", "sections" to emptyList<Any>()))
        activity = server.startApp()
        val id = runBlocking {
            GlobalContext.get().get<AnnotationRepository>().createAnnotation(Point.fromLngLat(6.2, 46.1), "p-pit", "Crack", "mi-pit-1", null, "pin-red", null, null)
        }.annotationId
        openPitMap()
        // The map first opens on mi-pit-2, not the annotation's mission, and its annotation source
        // exists while the icons still fail.
        idleUntil { activity.map?.viewModel?.mission == "mi-pit-2" && activity.map!!.style?.styleSources?.containsKey("annotations-source") == true }
        // The server answers again; the user picks the mission that holds the annotation.
        server.failing.clear()
        val fragment = activity.map!!
        // Switching to this mission loads the annotation made above. The waits below need its id
        // among the map annotations first, then its icon among the style images.
        fragment.pickMission("Pit March")
        idleUntil { fragment.viewModel.annotationManager.mapAnnotations.value.orEmpty().any { it.id == id } }
        // Its symbol's icon is in the style.
        idleUntil { "pin-red" in fragment.style!!.styleImages }
    }
}
