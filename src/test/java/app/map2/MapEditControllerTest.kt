/*
 * Exercises MapEditController on a real CustomMapView, laid out at 400×400 under Robolectric. The
 * fragment's geometry actions and EditGeometryHandler start edits, and taps and drags are sent as
 * raw MotionEvents. Expected coordinates come from the same map's pixel-to-coordinate conversion,
 * so the assertions do not depend on projection arithmetic. The edit listener records every
 * created geometry and counts selection resets. Validation goes through the edit toolbar's menu
 * item, and discarding goes through its navigation button and the confirmation dialog.
 */
package app.map2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import app.map.EditGeometryHandler
import app.map.LineGeometryAction
import app.map.MissionMapFragment
import app.map.PointGeometryAction
import app.map.PolygonGeometryAction
import app.map.ToolbarMenuListener
import com.fendefen.infield.R
import com.fendefen.infield.map.CustomMapView
import com.google.android.material.appbar.MaterialToolbar
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapEditControllerTest {
    /**
     * Wraps the application in the app's theme; the toolbars, menus and dialogs below are built
     * from this context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Infield)
    /**
     * Laying the view out gives it a size, so the pixel positions used by taps and by at() fall
     * inside the map.
     */
    private val mapView = CustomMapView(context, null).apply { layout(0, 0, 400, 400) }
    private val map = mapView.getMapboxMap()
    private val infoToolbar = MaterialToolbar(context)
    /**
     * The navigation icon makes the toolbar create an ImageButton child; the discard tests find
     * that button and click it.
     */
    private val editToolbar = MaterialToolbar(context).apply {
        inflateMenu(R.menu.map_edit_menu)
        setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
    }
    /**
     * Filled by onGeometryCreated in call order; the tests compare it against the whole expected
     * list.
     */
    private val created = mutableListOf<Geometry>()
    private var resets = 0
    private val controller: MapEditController
    /**
     * The fragment is never attached; it only holds the controller and style, which the geometry
     * actions and onBackPressed use.
     */
    private val fragment = MissionMapFragment()

    /**
     * The style loads through a callback, so the main looper is idled before the controller is
     * built; otherwise the lateinit style would still be unset.
     */
    init {
        lateinit var style: Style
        map.loadStyleUri("mapbox://styles/test") { style = it }
        shadowOf(Looper.getMainLooper()).idle()
        // A fixed centre and zoom keep the pixel-to-coordinate mapping the same in every test.
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(10.0, 50.0)).zoom(14.0).build())
        controller = MapEditController(
            context, mapView, map, style, infoToolbar, editToolbar, MapEditController.StateHolder(),
            object : MapEditController.EditListener {
                override fun onGeometryCreated(geo: Geometry) { created += geo }
                override fun onSelectionReset() { resets++ }
                override fun onAnnotationDeselected() {}
            }
        )
        fragment.editGeometryController = controller
        fragment.style = style
    }

    /**
     * Expected geometries are built with the same conversion the controller uses, so they compare
     * exactly.
     */
    private fun at(x: Int, y: Int) = map.coordinateForPixel(ScreenCoordinate(x.toDouble(), y.toDouble()))

    /**
     * The down time and the event time are the same instant, and the meta state is 0; the event
     * goes straight to the map view's touch handling.
     */
    private fun touch(action: Int, x: Int, y: Int) {
        val time = SystemClock.uptimeMillis()
        mapView.onTouchEvent(MotionEvent.obtain(time, time, action, x.toFloat(), y.toFloat(), 0))
    }

    /**
     * A tap is a down and an up at the same pixel with no move between them.
     */
    private fun tap(x: Int, y: Int) {
        touch(MotionEvent.ACTION_DOWN, x, y)
        touch(MotionEvent.ACTION_UP, x, y)
    }

    /**
     * Runs the valid action as if its menu item were clicked.
     */
    private fun validate() = editToolbar.menu.performIdentifierAction(R.id.edit_action_valid, 0)

    /**
     * The create item opens a popup that offers point, line and polygon, in that order; choosing
     * line or polygon starts an edit of that kind.
     */
    @Test fun createItemOfTheMapToolbarOffersTheThreeKindsAndDrawsTheChosenOne() {
        infoToolbar.inflateMenu(R.menu.map_toolbar_menu)
        infoToolbar.setOnMenuItemClickListener(ToolbarMenuListener(infoToolbar, fragment))
        // The toolbar is measured and laid out before the create item runs, so the popup has a
        // sized toolbar to open from.
        infoToolbar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        infoToolbar.layout(0, 0, 400, 100)
        infoToolbar.menu.performIdentifierAction(R.id.create, 0)
        val popup = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(
            listOf(R.id.menu_annotation_point_action, R.id.menu_annotation_line_action, R.id.menu_annotation_polygon_action),
            (0 until popup.size()).map { popup.getItem(it).itemId }
        )
        for ((item, kind) in listOf(R.id.menu_annotation_line_action to GeometryType.LINE, R.id.menu_annotation_polygon_action to GeometryType.POLYGON)) {
            infoToolbar.menu.performIdentifierAction(R.id.create, 0)
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            assertEquals(kind, (controller.stateHolder.state as MapEditController.EditState.EditingState).kind)
            // Each chosen kind is ended before the next loop pass opens the popup again.
            controller.exitEdition()
        }
    }

    /**
     * Starting a point edit swaps the toolbars, and validating swaps them back and returns the
     * controller to Idle.
     */
    @Test fun drawPointThenValidate() {
        PointGeometryAction(fragment)()
        assertEquals(View.VISIBLE, editToolbar.visibility)
        assertEquals(View.GONE, infoToolbar.visibility)
        tap(100, 100)
        tap(200, 150)
        validate()
        // A second tap moves the point instead of adding one.
        assertEquals(listOf(at(200, 150)), created)
        assertTrue(controller.stateHolder.state is MapEditController.EditState.Idle)
        assertEquals(View.GONE, editToolbar.visibility)
        assertEquals(View.VISIBLE, infoToolbar.visibility)
    }

    /**
     * The two taps make a two-vertex line. The press at (302, 101) is 2 px right of and 1 px below
     * the second vertex, so it grabs that vertex instead of adding a new one. Dragging to (300,
     * 250) moves the vertex there, giving [(100,100), (300,250)].
     */
    @Test fun drawLineAndDragAVertex() {
        LineGeometryAction(fragment)()
        tap(100, 100)
        tap(300, 100)
        touch(MotionEvent.ACTION_DOWN, 302, 101)
        touch(MotionEvent.ACTION_MOVE, 300, 250)
        touch(MotionEvent.ACTION_UP, 300, 250)
        validate()
        assertEquals(listOf(LineString.fromLngLats(listOf(at(100, 100), at(300, 250)))), created)
    }

    /**
     * Two vertices are not enough for a polygon, so validating creates nothing and the edit stays
     * open with its toolbar shown.
     */
    @Test fun polygonWithTwoPointsIsNotValidated() {
        PolygonGeometryAction(fragment)()
        tap(100, 100)
        tap(300, 100)
        validate()
        assertTrue(created.isEmpty())
        assertTrue(controller.stateHolder.state is MapEditController.EditState.EditingState)
        assertEquals(View.VISIBLE, editToolbar.visibility)
    }

    @Test fun tapOnAPolygonEdgeInsertsTheVertexInThatEdge() {
        PolygonGeometryAction(fragment)()
        tap(100, 100)
        tap(300, 100)
        tap(300, 300)
        // On the edge between the first two vertices, not after the last one.
        tap(200, 110)
        // Beside the vertical edge, which is narrower than the tolerance.
        tap(305, 200)
        validate()
        // Traced order: (200,110) falls on edge 1→2, so it goes between the first two vertices;
        // (305,200) falls beside edge 2→3 and goes between (300,100) and (300,300); the ring ends
        // by repeating the first point.
        val ring = listOf(at(100, 100), at(200, 110), at(300, 100), at(305, 200), at(300, 300), at(100, 100))
        assertEquals(listOf(Polygon.fromLngLats(listOf(ring))), created)
    }

    /**
     * The navigation button opens a confirmation dialog. isValid is true while the dialog is up,
     * and confirming clears it, returns to Idle, reports one selection reset, brings back the info
     * toolbar and creates nothing.
     */
    @Test fun discardAsksForConfirmation() {
        LineGeometryAction(fragment)()
        tap(100, 100)
        (0 until editToolbar.childCount).map { editToolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(controller.stateHolder.isValid)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers its button handling as a message on the main looper, so the looper
        // is idled before the results are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.stateHolder.isValid)
        assertTrue(controller.stateHolder.state is MapEditController.EditState.Idle)
        assertEquals(1, resets)
        assertEquals(View.VISIBLE, infoToolbar.visibility)
        assertTrue(created.isEmpty())
    }

    @Test fun backWhileDrawingIsConsumedAndAsksOnceToDiscard() {
        // Not editing, back goes on to the activity.
        assertFalse(fragment.onBackPressed())
        LineGeometryAction(fragment)()
        tap(100, 100)
        // During an edit, back is consumed and opens the discard dialog.
        assertTrue(fragment.onBackPressed())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // While the dialog is open, back opens no second one.
        assertTrue(fragment.onBackPressed())
        // The same dialog is still the latest one, so the second back opened no other dialog and
        // left the edit running.
        assertTrue(dialog === ShadowDialog.getLatestDialog())
        assertTrue(controller.stateHolder.state is MapEditController.EditState.EditingState)
    }

    /**
     * Cancelling the dialog also clears isValid, but the edit continues and no reset is reported.
     */
    @Test fun discardCancelledKeepsEditing() {
        LineGeometryAction(fragment)()
        tap(100, 100)
        (0 until editToolbar.childCount).map { editToolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.stateHolder.isValid)
        assertTrue(controller.stateHolder.state is MapEditController.EditState.EditingState)
        assertEquals(0, resets)
    }

    /**
     * Editing a stored polygon: the tap at (200,105) lands on the edge from ring[0] to ring[1] and
     * is inserted between them. The expected ring has a single closing point, which shows the ring
     * is not closed a second time.
     */
    @Test fun editExistingPolygonInsertsInItsRingAndClosesItOnce() {
        val ring = listOf(at(100, 100), at(300, 100), at(300, 300), at(100, 100))
        EditGeometryHandler(fragment)("annotation-2", Polygon.fromLngLats(listOf(ring)))
        tap(200, 105)
        validate()
        assertEquals(listOf(Polygon.fromLngLats(listOf(listOf(ring[0], at(200, 105)) + ring.drop(1)))), created)
    }

    @Test fun editExistingLineAppendsAfterItsLastVertex() {
        val line = LineString.fromLngLats(listOf(at(100, 100), at(200, 100), at(300, 100), at(300, 200)))
        EditGeometryHandler(fragment)("annotation-1", line)
        // An edit of an existing geometry is an UpdatingState that carries the annotation id it
        // will update.
        val state = controller.stateHolder.state as MapEditController.EditState.EditingState.UpdatingState
        assertEquals("annotation-1", state.annotationId)
        // (100,300) is far from all three edges of the line, so it is appended after the last
        // vertex instead of being inserted.
        tap(100, 300)
        validate()
        assertEquals(listOf(LineString.fromLngLats(line.coordinates() + at(100, 300))), created)
    }
}
