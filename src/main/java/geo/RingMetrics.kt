package geo

import com.mapbox.geojson.Point
import net.sf.geographiclib.Geodesic
import net.sf.geographiclib.PolygonArea
import kotlin.math.abs

/** Geodesic area (m²) and perimeter (m) of one polygon ring on the WGS84 ellipsoid. */
object RingMetrics {
    class Metrics(val area: Double, val perimeter: Double)

    fun measure(ring: List<Point>): Metrics {
        val polygon = PolygonArea(Geodesic.WGS84, false)
        ring.forEach { polygon.AddPoint(it.latitude(), it.longitude()) }
        val result = polygon.Compute()
        return Metrics(abs(result.area), result.perimeter)
    }
}
