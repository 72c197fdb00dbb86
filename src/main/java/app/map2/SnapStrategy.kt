package app.map2

import android.graphics.PointF
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

/** Where a touched point goes in [points]: after the returned index, or -1 for no segment hit. */
interface SnapStrategy {
    fun findInsertIndex(touchedPoint: PointF, points: List<Point>, mapboxMap: MapboxMap): Int
}
