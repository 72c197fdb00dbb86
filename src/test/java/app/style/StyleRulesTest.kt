/*
 * Opens the mission map with a layout of one section and announces the section's layer through the
 * MapEventSource listener. It then reads back the sources and layers drawn on the Mapbox style.
 * openWith starts the app, so each test calls it once, after seeding the server. One test checks
 * that a vector collection falls back to its layout's own "_style" when no server style fits its
 * category. The other checks that a raster elevation model's tile URL carries its band's range.
 */
package app.style

import app.events.MapEventSource
import com.fendefen.infield.MainActivity
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
import server.startApp

/** What the mission map (project p-pit, mission mi-pit-2) draws of a layout's layers, styled by the server. */
@RunWith(RobolectricTestRunner::class)
class StyleRulesTest {
    private val server = AppServer()
    /**
     * Resolved from the global Koin context on each read, so it reflects the running app's
     * container.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var activity: MainActivity

    @Before fun keys() = AndroidKeyStoreStandIn.install()

    @After fun tearDown() = server.closeApp()

    /**
     * The layout is added before startApp. The wait afterwards keys the source by the announced
     * name: the collection id for vector tiles, the dataset id for a raster.
     */
    private fun openWith(section: Map<String, Any?>, layer: String) {
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to listOf(section)))
        activity = server.startApp()
        openPitMap()
        idleUntil { activity.map?.viewModel?.mission == "mi-pit-2" }
        // As the map hears of a new layer: it is shown and the layout reloaded.
        koin.get<MapEventSource>().listener!!(layer)
        idleUntil { activity.map!!.style!!.styleSources[layer] != null }
    }

    /**
     * The layout's own style for the Poles collection: three layers of circle, line and fill type,
     * each with a "%{id}" placeholder.
     */
    private val poles = mapOf("type" to "vectortiles", "_id" to "l-poles", "name" to "Poles", "collection" to "col-poles", "url" to "tiles/col-poles",
        "categories" to listOf("poles"), "properties" to mapOf("_style" to mapOf("layers" to listOf(
            mapOf("id" to "default-%{id}", "type" to "circle", "paint" to mapOf("circle-color" to "#abcdef")),
            mapOf("id" to "wires-%{id}", "type" to "line"), mapOf("id" to "areas-%{id}", "type" to "fill")))))

    /**
     * Keeps the collection's drawn layers, leaving out its "-selected" highlight layers, keyed by
     * layer id.
     */
    private fun styled() = activity.map!!.style!!.styleLayers.filter { it.layerId.startsWith("col-poles") && !it.layerId.endsWith("-selected") }
        .associate { it.layerId to it.layerProperties }

    @Test fun withoutAServerStyleTheLayoutsStyleDrawsTheLayer() {
        // This server style only covers category "roads", so it does not apply to Poles, whose
        // category is "poles".
        server.list("styles") += mutableMapOf<String, Any?>("_id" to "s-roads", "name" to "roads", "user" to "u-ana", "categories" to listOf("roads"),
            "style" to mapOf("layers" to listOf(mapOf("id" to "roads-%{id}", "type" to "line"))))
        openWith(poles, "col-poles")
        // Each layer of the style is drawn as its type.
        assertEquals(mapOf("col-poles-default-l-poles" to "CircleLayer", "col-poles-wires-l-poles" to "LineLayer", "col-poles-areas-l-poles" to "FillLayer"),
            activity.map!!.style!!.styleLayers.filter { it.layerId in styled() }.associate { it.layerId to it.javaClass.simpleName })
        assertEquals("#abcdef", styled().getValue("col-poles-default-l-poles")["circle-color"])
    }

    @Test fun anElevationModelIsStretchedOverItsBandsRange() {
        // Band statistics give min 101.5 and max 180.0. The expected URL uses exactly these two,
        // not the mean and standard deviation.
        server.list("datasets") += mutableMapOf<String, Any?>("_id" to "d-dsm", "type" to "raster", "name" to "DSM", "project" to "p-pit", "mission" to "mi-pit-2",
            "categories" to listOf("dsm"), "ingestion" to mapOf("status" to "completed"), "geometry" to null,
            "bands" to listOf(mapOf("stats" to mapOf("mean" to 140.0, "std_dev" to 3.0, "min" to 101.5, "max" to 180.0))))
        openWith(mapOf("type" to "tile", "_id" to "l-dsm", "name" to "DSM", "dataset" to "d-dsm", "url" to "tiles/d-dsm"), "d-dsm")
        val url = (activity.map!!.style!!.styleSources["d-dsm"] as RasterSource).tileUrls.single()
        // Only the part after "tileserver/" is compared, so the server address in front is not
        // checked.
        assertEquals("tiles/d-dsm/{z}/{x}/{y}.png?min=101.5&max=180.0", url.substringAfter("tileserver/"))
    }
}
