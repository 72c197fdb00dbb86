package snap

import android.graphics.PointF
import app.map.helpers.MapUtils
import app.map2.SnapStrategy
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import geometry.isPointOnLine

/**
 * Finds the first segment between consecutive points that the touch falls on and returns the
 * index of its first point, or -1.
 */
class DefaultSnapStrategy : SnapStrategy {
    override fun findInsertIndex(touchedPoint: PointF, points: List<Point>, mapboxMap: MapboxMap): Int =
        (0 until points.size - 1).firstOrNull {
            isPointOnLine(
                start = MapUtils.toPointF(mapboxMap.pixelForCoordinate(points[it])),
                end = MapUtils.toPointF(mapboxMap.pixelForCoordinate(points[it + 1])),
                point = touchedPoint
            )
        } ?: -1
}
