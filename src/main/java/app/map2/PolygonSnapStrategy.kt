/*
 * Finds the segment a screen tap falls on while editing a polygon. It extends the default
 * strategy's search with the closing edge back to the first vertex.
 */
package app.map2

import android.graphics.PointF
import app.map.helpers.MapUtils
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import geometry.isPointOnLine
import snap.DefaultSnapStrategy

class PolygonSnapStrategy : SnapStrategy {
    private val fallback = DefaultSnapStrategy()

    override fun findInsertIndex(
        touchedPoint: PointF,
        points: List<Point>,
        mapboxMap: MapboxMap
    ): Int {
        // With fewer than two points there is no segment to hit.
        if (points.size < 2) {
            return -1
        }

        fallback.findInsertIndex(touchedPoint, points, mapboxMap).let {
            if (it != -1) return it
        }

        // closing segment from the last point back to the first one
        return if (isPointOnLine(
                point = touchedPoint,
                start = MapUtils.toPointF(mapboxMap.pixelForCoordinate(points.last())),
                end = MapUtils.toPointF(mapboxMap.pixelForCoordinate(points.first()))
            )
        ) {
            // Returning the last index makes the editor insert after the last vertex, e.g. A, B, C
            // with a tap on C–A becomes A, B, C, P.
            points.size - 1
        } else {
            -1
        }
    }
}
