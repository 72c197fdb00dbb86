/*
 * Turns raw touch events into drags of existing vertices. A press within the hit radius grabs the
 * first matching vertex, each move reports its new map coordinate, and release lets go. It returns
 * true only for events that belong to such a drag.
 */
package app.map2

import android.content.res.Resources
import android.graphics.PointF
import android.view.MotionEvent
import app.map.helpers.MapUtils
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import kotlin.math.pow

class TouchHandler(
    private val mapboxMap: MapboxMap,
    private val onPointTouched: (index: Int) -> Unit,
    private val onPointMoved: (index: Int, point: Point) -> Unit
) {
    private var selectedIndex = -1

    // squared touch radius in pixels
    private val hitRadius: Float =
        12 * Resources.getSystem().displayMetrics.density *
            12 * Resources.getSystem().displayMetrics.density

    fun handleTouchEvent(event: MotionEvent, points: List<Point>): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchedPoint = PointF(event.x, event.y)
                // Vertices are converted to screen pixels, and when several are within reach the
                // lowest index wins.
                selectedIndex = points.indexOfFirst { point ->
                    val pos = MapUtils.toPointF(mapboxMap.pixelForCoordinate(point))
                    (touchedPoint.x - pos.x).toDouble().pow(2) + (touchedPoint.y - pos.y).toDouble().pow(2) <= hitRadius
                }
                if (selectedIndex != -1) {
                    onPointTouched(selectedIndex)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (selectedIndex != -1) {
                    // The callback receives the coordinate under the finger, not an offset from
                    // the vertex's original position.
                    val point =
                        mapboxMap.coordinateForPixel(
                            ScreenCoordinate(event.x.toDouble(), event.y.toDouble())
                        )
                    onPointMoved(selectedIndex, point)
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (selectedIndex != -1) {
                    selectedIndex = -1
                    return true
                }
            }
        }
        return false
    }
}
