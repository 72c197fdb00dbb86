/*
 * Checks RingMetrics.measure on a closed clockwise ring, expecting area in square metres and
 * perimeter in metres.
 */
package geo

import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Test

class RingMetricsTest {
    @Test fun clockwiseClosedRingGivesPositiveAreaAndPerimeterInMetres() {
        // 0.01° square on the equator, clockwise, first point repeated as GeoJSON rings do
        val ring = listOf(
            Point.fromLngLat(0.0, 0.0), Point.fromLngLat(0.0, 0.01), Point.fromLngLat(0.01, 0.01),
            Point.fromLngLat(0.01, 0.0), Point.fromLngLat(0.0, 0.0),
        )
        val metrics = RingMetrics.measure(ring)
        // The expected sides are 1113.19 m east–west and 1105.74 m north–south, giving about
        // 1,230,900 m² with a 1,000 m² tolerance and a 4,437.86 m perimeter within 0.5 m.
        assertEquals(1113.19 * 1105.74, metrics.area, 1e3)
        assertEquals(2 * (1113.19 + 1105.74), metrics.perimeter, 0.5)
    }
}
