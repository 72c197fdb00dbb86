/*
 * Checks that LayerService.getMissionData turns a mission's layout and datasets into raster tiles
 * and GCP datasets. It seeds the running AppServer's "datasets" and "layouts" lists, then builds
 * the service from the signed-in SDK's map, annotation and layer APIs plus a StyleFormatter chain.
 * The project and mission ids seeded on the server must match those passed to getMissionData.
 */
package app.map.layers

import app.annotations2.AnnotationRepository
import app.data.HistogramRepository
import app.gcp.data.GcpRepository
import app.style.formatter.NameSanitizer
import app.style.formatter.PropertiesFormatter
import app.style.formatter.StepInterpolator
import app.style.formatter.StyleFormatter
import app.ui.binding.ViewBindings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppServer
import server.signedInSdk

/** A mission's map data loaded from the server stand-in: its layout, raster tiles and GCP points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayerServiceTest {
    /**
     * Each test instance gets its own server, which tearDown stops after the test.
     */
    private val server = AppServer()

    @After fun tearDown() = server.stop()

    @Test fun loadsTheMissionLayoutWithItsTilesAndGcpPoints() = runBlocking {
        // The server has to be started before the SDK is built, because signedInSdk takes what
        // start returns.
        val sdk = signedInSdk(server.start())
        // One GeoJSON Point at longitude 5, latitude 45 (GeoJSON puts longitude first); the last
        // assertion counts exactly this one feature.
        val point = mapOf("type" to "Feature", "properties" to emptyMap<String, Any>(), "geometry" to mapOf("type" to "Point", "coordinates" to listOf(5.0, 45.0)))
        // The GCP dataset is marked as completed and carries its geometry inline as a
        // FeatureCollection; its id d-gcp is the one the gcp layer below refers to.
        server.list("datasets").add(mutableMapOf("_id" to "d-gcp", "type" to "file", "name" to "GCPs", "project" to "p-pit", "mission" to "mi-pit-1",
            "ingestion" to mapOf("status" to "completed"), "properties" to mapOf("geometry" to mapOf("type" to "FeatureCollection", "features" to listOf(point)))))
        // One group with two layers: a tile layer for d-ortho, which has no dataset record, and a
        // gcp layer for d-gcp.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-1", "mode" to "edit", "sections" to listOf(
            mapOf("type" to "group", "_id" to "g-1", "name" to "Survey", "layers" to listOf(
                mapOf("type" to "tile", "_id" to "l-ortho", "name" to "Orthomosaic", "dataset" to "d-ortho", "url" to "tiles/d-ortho"),
                mapOf("type" to "gcp", "_id" to "l-gcp", "name" to "GCPs", "dataset" to "d-gcp"))))))

        // Style formatting is built from real parts, with the histogram repository reading the
        // SDK's features API.
        val styles = StyleFormatter(NameSanitizer(), PropertiesFormatter(StepInterpolator(), HistogramRepository(sdk.features), ViewBindings()))
        val data = LayerService(sdk.mapApi, AnnotationRepository(sdk.annotationApi), GcpRepository(sdk.layerApi, sdk.moshi), styles)
            .getMissionData("p-pit", "mi-pit-1")

        // Only the tile layer appears as a raster tile, and only d-gcp appears as a GCP dataset.
        assertEquals(listOf("d-ortho"), data.rasterLayoutTiles.map { it.dataset })
        assertEquals(listOf("d-gcp"), data.gcpDatasets.map { it.id })
        assertEquals(1, data.gcpDatasets.single().featureCollection.features()!!.size)
    }
}
