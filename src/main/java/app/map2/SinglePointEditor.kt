/*
 * Edits a single point: every map click replaces the point list with the clicked location, and
 * dragging the existing point moves it. It shares the EditionState given to start and always
 * renders with selection index 0.
 */
package app.map2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.fendefen.infield.map.CustomMapView
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import map.renderer.CircleRenderer

class SinglePointEditor(
    private val renderer: CircleRenderer,
    private val mapView: CustomMapView,
    private val mapboxMap: MapboxMap
) : PointEditor, View.OnTouchListener, OnMapClickListener {
    private var state = EditionState()
    /**
     * Touching the point leaves the selection alone, since it stays at 0 for the only point.
     */
    private val touchHandler =
        TouchHandler(
            mapboxMap,
            onPointTouched = { _ -> /* Do nothing  */ },
            onPointMoved = { index, point ->
                state.points[index] = point
                renderer.updatePoints(0, state.points)
            }
        )

    override fun start(editionState: EditionState) {
        state = editionState
        renderer.updatePoints(0, state.points)
        mapView.touchListeners.add(this)
        mapboxMap.addOnMapClickListener(this)
    }

    override fun stop() {
        mapView.touchListeners.remove(this)
        mapboxMap.removeOnMapClickListener(this)
        // Empties the shared list before the final redraw, which clears the circle.
        state.points.clear()
        renderer.updatePoints(0, state.points)
    }

    override fun onMapClick(point: Point): Boolean {
        // Clearing first keeps the list to at most one point.
        state.points.clear()
        state.points.add(point)
        renderer.updatePoints(0, state.points)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean =
        touchHandler.handleTouchEvent(event, state.points)
}
