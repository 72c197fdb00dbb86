/*
 * Checks which server style a FormattedStyleFinder picks for the Poles vector collection and how
 * it fills that style's template. It then checks how LayerMapController places the result on a
 * Mapbox style. polesVector wires the finder to a signed-in SDK for project p-pit and company
 * c-north, and builds the MapVector through MapVectorCreationStrategy. Each test first puts
 * candidate styles in the server's styles and system-styles lists. One test calls polesVector
 * again after changing those lists and expects the new choice.
 */
package app.style

import app.data.HistogramRepository
import app.data.StyleRepository
import app.state.StateHolder
import android.os.Looper
import app.map.layers.LayerIndex
import app.map.layers.LayerMapController
import app.style.domain.FormattedStyleFinder
import app.style.domain.LayerFactory
import com.fendefen.infield.map.CustomMapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import org.robolectric.Shadows.shadowOf
import vector.map.VectorItemLayersMapper
import app.style.domain.StyleIndex
import app.style.domain.StylesUseCase
import app.style.formatter.NameSanitizer
import app.style.formatter.PropertiesFormatter
import app.style.formatter.StepInterpolator
import app.style.formatter.StyleFormatter
import app.ui.binding.ViewBindings
import infield.vector.data.VectorTiles
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import user.UserRepository
import vector.map.MapVector
import vector.map.MapVectorCreationStrategy
import server.signedInSdk

/** Styles for a vector layer of the map, fetched from the server stand-in and formatted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormattedStyleFinderTest {
    private val server = AppServer()

    @After fun tearDown() = server.stop()

    /**
     * The server is only started when url is first read, inside polesVector; tearDown stops it.
     */
    private val url by lazy { server.start() }

    /**
     * Builds a server style record. The owner pair becomes a top-level key, such as "company" to
     * "c-north"; a null owner gives an unowned record, as used for the system style. The layer id
     * template "$id-%{id}" and the placeholders "%{step_1}" and "%{step_2}" are what the formatter
     * is expected to fill. For example, "company-%{id}" ends up as "col-poles-company-l-poles",
     * and "interpolate-hcl" comes out as "interpolate".
     */
    private fun style(id: String, owner: Pair<String, String>?, categories: List<String>, key: String?) = mutableMapOf<String, Any?>(
        "_id" to id, "name" to id, "categories" to categories, "properties" to mapOf("key" to key),
        "style" to mapOf("layers" to listOf(mapOf("id" to "$id-%{id}", "type" to "circle", "paint" to mapOf(
            "circle-color" to listOf("interpolate-hcl", listOf("linear"), listOf("get", "height"), "%{step_1}", "#000000", "%{step_2}", "#ffffff")))))
    ).apply { owner?.let { put(it.first, it.second) } }

    /** The map vector of the Poles collection (project p-pit of company c-north), styled as the signed-in user sees it. */
    private suspend fun polesVector(): MapVector {
        val sdk = signedInSdk(url)
        val finder = FormattedStyleFinder(
            sdk.features, StyleIndex(StyleIndex.NameIndex(emptyMap())),
            StyleFormatter(NameSanitizer(), PropertiesFormatter(StepInterpolator(), HistogramRepository(sdk.features), ViewBindings())),
            StylesUseCase(StyleRepository(sdk.styles), sdk.companies, UserRepository(StateHolder(sdk.users)), "p-pit", "c-north"),
        )
        val tiles = VectorTiles("col-poles", "l-poles", "Poles", listOf("poles"), null, "tiles", emptyList())
        // !! fails the test if the strategy returns no vector.
        return MapVectorCreationStrategy(finder).createMapVector(tiles, true, null)!!
    }

    @Test fun closestSuitableScopeWinsAndStepsSpanTheHistogram() = runBlocking {
        server.list("styles") += listOf(
            style("user", "user" to "u-ana", listOf("roads"), "height"), // other category
            style("project", "project" to "p-pit", listOf("poles"), "depth"), // key not in the schema
            style("domain", "company" to "c-group", listOf("poles"), "height"),
            style("company", "company" to "c-north", listOf("poles"), "height"),
        )
        server.list("system-styles") += style("system", null, listOf("poles"), null)
        val vector = polesVector()
        val styles = vector.layerStyles

        // Of the candidates, only company c-north's style survives, ahead of both the c-group one
        // and the system one. In the expected paint, 10.25 is 8.5 plus half of the 3.5 span
        // between 8.5 and 12.
        assertEquals(listOf("col-poles-company-l-poles"), styles.map { it.layerId })
        // heights 8.5..12: two steps give 8.5 and 10.25
        assertEquals("""{"paint":{"circle-color":["interpolate",["linear"],["get","height"],8.5,"#000000",10.25,"#ffffff"]},"layout":{}}""",
            styles.single().properties?.value)

        // On the map: the collection's vector source, its styled layer and the two selection highlights.
        lateinit var style: Style
        // The load callback assigns style; it only runs once the main looper is idled on the next
        // line.
        CustomMapView(RuntimeEnvironment.getApplication(), null).getMapboxMap().loadStyleUri("mapbox://styles/test") { style = it }
        shadowOf(Looper.getMainLooper()).idle()
        // Two placeholder layers are created first so the controller has line and circle anchors
        // on the style.
        val index = LayerIndex().apply {
            lineLayer = LayerIndex.createDummyLayer("layer-index-manager-line", style)
            circleLayer = LayerIndex.createDummyLayer("layer-index-manager-circle", style)
        }
        LayerMapController(style, index, VectorItemLayersMapper(LayerFactory())).updateLayers(listOf(vector))
        // The circle-typed styled layer is expected between the line anchor and the circle
        // selection layer. Each "-selected" layer sits just below its anchor.
        assertEquals(listOf("col-poles-line-layer-selected", "layer-index-manager-line", "col-poles-company-l-poles",
            "col-poles-circle-layer-selected", "layer-index-manager-circle"), style.styleLayers.map { it.layerId })
        // Index 2 is the styled layer, going by the order asserted just above.
        val layer = style.styleLayers[2].layerProperties
        assertEquals("[interpolate, [linear], [get, height], 8.5, #000000, 10.25, #ffffff]", layer["circle-color"].toString())
        // The generated filter keeps the circle layer to Point and MultiPoint geometries only.
        assertEquals("[any, [==, [geometry-type], Point], [==, [geometry-type], MultiPoint]]", layer["filter"].toString())
        // Index 0, the line selection layer, starts hidden.
        assertEquals(Visibility.NONE, style.styleLayers[0].layerProperties["visibility"])

        // Without the company's style, the style of its root company (the domain) comes next.
        server.list("styles").removeIf { it["_id"] == "company" }
        // A fresh polesVector call reads the changed list and now expects the c-group style.
        assertEquals(listOf("col-poles-domain-l-poles"), polesVector().layerStyles.map { it.layerId })
    }

    @Test fun stylesThatCannotBeFetchedLeaveTheSystemStyleToDrawTheLayer() = runBlocking {
        server.list("styles") += style("company", "company" to "c-north", listOf("poles"), "height")
        server.list("system-styles") += style("system", null, listOf("poles"), null)
        // The company style matches but cannot be fetched once the search call fails, so only the
        // system style remains to draw the layer.
        server.failing += "map-service/search-styles"
        assertEquals(listOf("col-poles-system-l-poles"), polesVector().layerStyles.map { it.layerId })
    }
}
