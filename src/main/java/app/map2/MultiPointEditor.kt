/*
 * Edits a vertex list for lines and polygons. Map clicks add or insert vertices, and dragging an
 * existing vertex moves it; every change is pushed to the renderer together with the selected
 * index. It works directly on the EditionState given to start, and start and stop register and
 * remove both listeners.
 */
package app.map2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.map.helpers.MapUtils
import com.fendefen.infield.map.CustomMapView
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import map.renderer.Renderer

class MultiPointEditor(
    private val renderer: Renderer,
    private val insertStrategy: SnapStrategy,
    private val mapView: CustomMapView,
    private val mapboxMap: MapboxMap
) : PointEditor, View.OnTouchListener, OnMapClickListener {
    private var state = EditionState()

    /**
     * A touched vertex becomes the selection, so the next click inserts after it.
     */
    private val touchHandler =
        TouchHandler(
            mapboxMap,
            onPointTouched = { index ->
                state.selectedIndex = index
                refresh()
            },
            onPointMoved = { index, point ->
                state.points[index] = point
                refresh()
            }
        )

    override fun start(editionState: EditionState) {
        state = editionState
        refresh()
        mapView.touchListeners.add(this)
        mapboxMap.addOnMapClickListener(this)
    }

    override fun stop() {
        mapView.touchListeners.remove(this)
        mapboxMap.removeOnMapClickListener(this)
        // This empties the caller's shared list, and the final refresh draws nothing.
        state.points.clear()
        refresh()
    }

    private fun refresh() = renderer.updatePoints(state.selectedIndex, state.points)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean =
        touchHandler.handleTouchEvent(event, state.points)

    /**
     * A click on a segment selects that segment's index and inserts after it: with A, B, C, if the
     * strategy returns 1 for a click on B–C, the list becomes A, B, P, C with P selected at 2.
     * Otherwise the point goes after the selected vertex, or is appended when none is selected;
     * the first click on an empty list therefore selects index 0.
     */
    override fun onMapClick(point: Point): Boolean {
        // select the segment the click falls on, if any
        val touchPoint = MapUtils.toPointF(mapboxMap.pixelForCoordinate(point))
        val insertIndex = insertStrategy.findInsertIndex(touchPoint, state.points, mapboxMap)
        if (insertIndex != -1) {
            state.selectedIndex = insertIndex
        }
        if (state.selectedIndex in 0 until state.points.size) {
            // insert
            state.points.add(state.selectedIndex + 1, point)
            state.selectedIndex++
        } else {
            // add
            state.points.add(point)
            state.selectedIndex = state.points.size - 1
        }
        refresh()
        return true
    }
}
