/*
 * Drives the app under Robolectric against an in-process AppServer and reads the annotation
 * details panel and the edit form through Compose semantics nodes. Setup installs
 * AndroidKeyStoreStandIn before the app starts, opens the pit mission map and waits for its
 * subtitle. showDetails creates an annotation through the repository and rewrites its creation
 * fields on the server. It then tells the map of the annotation through the MapEventSource
 * listener, waits for its map group and taps it. The panel's rows are then read by position, each
 * value just after its label.
 */
package app.map

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import annotation.edit.CreateEditAnnotationFragment
import app.annotations2.AnnotationRepository
import app.events.MapEventSource
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.fendefen.sdk.annotations.model.Annotation
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Polygon
import net.sf.geographiclib.Geodesic
import net.sf.geographiclib.PolygonArea
import com.mapbox.geojson.Point
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import server.AppServer
import server.click
import server.closeApp
import server.idleUntil
import server.map
import server.nodes
import server.nodesWithText
import server.openPitMap
import server.startAppController

/** What the details panel and the form show of an annotation, as the user reads them. */
@RunWith(RobolectricTestRunner::class)
class AnnotationContentTest {
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private lateinit var controller: ActivityController<MainActivity>

    private val issue = Annotation.Properties.Issue("Conveyor", "Rust", "High", "P1", "Replace belt", "Open", "Zone 4")

    @Before fun openTheMap() {
        AndroidKeyStoreStandIn.install()
        controller = server.startAppController()
        openPitMap()
        idleUntil { controller.get().map?.viewModel?.titleState?.value?.subtitle == "Pit June" }
        // An empty edit layout for mi-pit-2, so the layout the map reloads when told of an
        // annotation is found rather than missing.
        server.list("layouts").add(mutableMapOf("project" to "p-pit", "mission" to "mi-pit-2", "mode" to "edit", "sections" to emptyList<Any>()))
    }

    @After fun tearDown() = server.closeApp()

    private fun panel(): View = controller.get().map!!.requireView().requireViewById(R.id.composeMapContent)

    /** Creates the annotation on the server with [creationDate] (and [creator]), shows it on the map and taps it at [at]. */
    private fun showDetails(geometry: Geometry, at: Point, properties: Annotation.Properties, creationDate: String, creator: String? = null) {
        // Created in runBlocking so the record exists on the server before its creation fields are
        // overwritten below.
        val id = runBlocking {
            koin.get<AnnotationRepository>().createAnnotation(geometry, "p-pit", "Crack", "mi-pit-2", "Along the bench", "pin-red", null, properties)
        }.annotationId
        // Only the server copy changes: the panel then reads this date, and this creator when one
        // is given; without one, the creator stored on creation stays.
        server.list("annotations").single { it["_id"] == id }.let { it["creation_date"] = creationDate; if (creator != null) it["creation_user"] = creator }
        koin.get<MapEventSource>().listener!!(id)
        // Waits until the map holds a group for the id, that is until the annotation is drawn,
        // before tapping.
        idleUntil { controller.get().map!!.annotationMapController.groups.containsKey(id) }
        // The tap goes to the pixel of at, which for a polygon with a hole must fall inside the
        // fill and outside the hole.
        controller.get().map!!.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(at)) }
        idleUntil { panel().nodesWithText("Type").isNotEmpty() }
    }

    /** The panel's texts in the order they are drawn; a row's value follows its label. */
    private fun texts(): List<String> =
        panel().nodes { it.config.getOrNull(SemanticsProperties.Text) != null }.map { n -> n.config[SemanticsProperties.Text].joinToString { it.text } }

    /**
     * texts keeps only nodes with a Text property, in drawing order, and joins a node's several
     * texts with joinToString's default comma separator. valueOf returns the text after the first
     * one equal to label, so [Type, Issue, ...] gives Issue for Type; an absent label gives index
     * -1 + 1, the first text.
     */
    private fun valueOf(label: String) = texts().let { it[it.indexOf(label) + 1] }

    @Test fun anIssuesDetailsShowEachFieldUnderItsOwnLabel() {
        showDetails(Point.fromLngLat(6.2, 46.1), Point.fromLngLat(6.2, 46.1), issue, "2026-03-04T10:15:30.123Z")
        val shown = listOf("Type", "Author", "Created", "Latitude", "Longitude", "Component", "Defect", "Severity", "Priority", "Actions", "Status", "Custom")
            .associateWith(::valueOf)
        // Created shows the date alone as month/day/year, and coordinates show six decimals, 46.1
        // as 46.100000; the issue's values follow the order of its constructor arguments.
        assertEquals(mapOf("Type" to "Issue", "Author" to "Ana Field", "Created" to "03/04/2026", "Latitude" to "46.100000", "Longitude" to "6.200000",
            "Component" to "Conveyor", "Defect" to "Rust", "Severity" to "High", "Priority" to "P1", "Actions" to "Replace belt",
            "Status" to "Open", "Custom" to "Zone 4"), shown)
        assertTrue(texts().contains("Along the bench"))
    }

    @Test fun aCreatorWhoCannotBeFoundAndAnUnreadableDateLeaveTheirRowsEmpty() {
        // u-gone names a user the server does not know, and the date is free text rather than ISO
        // 8601; both rows keep their label with an empty value.
        showDetails(Point.fromLngLat(6.2, 46.1), Point.fromLngLat(6.2, 46.1), Annotation.Properties.Note, "the fourth of March", "u-gone")
        // The rest of the details still show.
        assertEquals(listOf("Note", "", "", "46.100000"), listOf("Type", "Author", "Created", "Latitude").map(::valueOf))
    }

    @Test fun aPolygonsAreaLessItsHoleAndALinesLengthShowInTheDetailsAndThePolygonIsDrawnInItsColours() {
        // A closed rectangle of five points: south-west, south-east, north-east, north-west and
        // south-west again.
        fun ring(w: Double, s: Double, e: Double, n: Double) = listOf(Point.fromLngLat(w, s), Point.fromLngLat(e, s), Point.fromLngLat(e, n), Point.fromLngLat(w, n), Point.fromLngLat(w, s))
        // GeographicLib on the WGS84 ellipsoid: a polygon drops its repeated closing point, as
        // PolygonArea closes the ring itself, while a polyline keeps every point, so its perimeter
        // is the path length.
        fun measured(points: List<Point>, polyline: Boolean) = PolygonArea(Geodesic.WGS84, polyline).apply { points.dropLast(if (polyline) 0 else 1).forEach { AddPoint(it.latitude(), it.longitude()) } }.Compute()
        val outer = ring(6.19, 46.09, 6.21, 46.11)
        // The hole is a 0.005-degree square in the south-west quarter of the outer 0.02-degree
        // square.
        val hole = ring(6.195, 46.095, 6.2, 46.1)
        // The tap at 6.205, 46.105 lies in the north-east quarter, inside the polygon and clear of
        // the hole.
        showDetails(Polygon.fromLngLats(listOf(outer, hole)), Point.fromLngLat(6.205, 46.105), Annotation.Properties.Note, "2026-03-04T10:15:30Z")
        // The expected area is the absolute outer area less the absolute hole area, because a
        // computed area's sign follows ring orientation; it is formatted to two decimals with m².
        assertEquals("%.2fm\u00B2".format(Math.abs(measured(outer, false).area) - Math.abs(measured(hole, false).area)), valueOf("Area"))
        assertEquals("%.2fm".format(measured(outer, false).perimeter), valueOf("Perimeter"))
        // Drawn with the stroke and fill the server gives it.
        val polygon = server.list("annotations").single()
        // Style fields are written straight onto the server record, then the listener is called
        // again so the map reloads and redraws the polygon.
        polygon += mapOf("stroke" to listOf(255, 0, 0), "fill" to listOf(0, 0, 255, 128), "stroke_dasharray" to listOf(2.0, 1.0), "stroke_width" to 4.0)
        koin.get<MapEventSource>().listener!!(polygon["_id"] as String)
        fun paint(suffix: String, key: String) = controller.get().map!!.style!!.styleLayers.single { it.layerId == polygon["_id"].toString() + suffix }.layerProperties[key]
        // Waits on the fill colour, whose expected expression is the RGB part of the fill alone,
        // before the line's properties are read.
        idleUntil { paint("-fill", "fill-color").toString() == Expression.rgb(0.0, 0.0, 255.0).toString() }
        assertEquals(listOf(Expression.rgb(255.0, 0.0, 0.0).toString(), listOf(2.0, 1.0), 4.0),
            listOf(paint("-line", "line-color").toString(), paint("-line", "line-dasharray"), paint("-line", "line-width")))

        val line = listOf(Point.fromLngLat(6.19, 46.2), Point.fromLngLat(6.21, 46.2), Point.fromLngLat(6.21, 46.22))
        val id = runBlocking { koin.get<AnnotationRepository>().createAnnotation(LineString.fromLngLats(line), "p-pit", "Fence", "mi-pit-2", null, "pin-red", null, Annotation.Properties.Note) }.annotationId
        koin.get<MapEventSource>().listener!!(id)
        idleUntil { controller.get().map!!.annotationMapController.groups.containsKey(id) }
        // 6.2, 46.2 is the midpoint of the line's first segment, so the tap lands on it.
        controller.get().map!!.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(Point.fromLngLat(6.2, 46.2))) }
        idleUntil { texts().contains("Length") }
        // Length is the summed geodesic length of both segments, not closed back to the start.
        assertEquals("%.2fm".format(measured(line, true).perimeter), valueOf("Length"))
    }

    @Test fun theFormShowsAnIssuesFieldsAndTheirEditsShowInTheDetails() {
        showDetails(Point.fromLngLat(6.2, 46.1), Point.fromLngLat(6.2, 46.1), issue, "2026-03-04T10:15:30Z")
        panel().nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Edit annotation") == true }.single().click()
        fun form() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? CreateEditAnnotationFragment
        idleUntil { form()?.view != null }
        val fields = form()!!.requireView().requireViewById<View>(R.id.composeView)
        // The editable text of the one node carrying label; null if none or several match, so the
        // wait below keeps checking.
        fun field(label: String) = fields.nodesWithText(label).singleOrNull()?.config?.getOrNull(SemanticsProperties.EditableText)?.text
        idleUntil { field("Component") == "Conveyor" }
        // Each field under its own label.
        assertEquals(listOf("Conveyor", "Rust", "High", "P1", "Replace belt", "Open", "Zone 4"),
            listOf("Component", "Defect", "Severity", "Priority", "Actions", "Status", "Custom").map(::field))
        // SetText replaces a field's whole text as typing would, here Severity to Low and then
        // Status to Closed.
        fields.nodesWithText("Severity").single().config[SemanticsActions.SetText].action!!(AnnotatedString("Low"))
        fields.nodesWithText("Status").single().config[SemanticsActions.SetText].action!!(AnnotatedString("Closed"))
        form()!!.requireView().requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        fun properties() = server.list("annotations").single()["properties"] as Map<*, *>
        idleUntil { properties()["status"] == "Closed" && controller.get().map?.view != null }
        val properties = properties()
        assertEquals(listOf("Low", "Closed", "Conveyor"), listOf(properties["severity"], properties["status"], properties["component"]))
        controller.get().map!!.mapView.getMapboxMap().let { it.click(it.pixelForCoordinate(Point.fromLngLat(6.2, 46.1))) }
        idleUntil { panel().nodesWithText("Closed").isNotEmpty() }
        // Reopened, the panel shows both edits, while the untouched Priority stays P1.
        assertEquals(listOf("Low", "Closed", "P1"), listOf("Severity", "Status", "Priority").map(::valueOf))
    }
}
