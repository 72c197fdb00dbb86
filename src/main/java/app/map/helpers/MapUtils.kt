/*
 * Map helpers that build coordinate bounds from GeoJSON features or geometries using Turf's
 * bounding box, fit the camera to such bounds, and convert visibility flags and screen coordinates
 * into Mapbox and Android types.
 */
package app.map.helpers

import android.graphics.PointF
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.turf.TurfMeasurement

fun MapboxMap.setCameraForBounds(
    bounds: CoordinateBounds,
    padding: Double = 0.0,
    isFlyTo: Boolean = true
) {
    // The same padding goes on all four edges; flyTo animates the move, while setCamera jumps
    // there directly.
    val cameraOptions = cameraForCoordinateBounds(bounds, EdgeInsets(padding, padding, padding, padding))

    if (isFlyTo) {
        flyTo(cameraOptions)
    } else {
        setCamera(cameraOptions)
    }
}

object MapUtils {
/**
 * Returns null when the collection has no features or none has a geometry; otherwise the box spans
 * every non-null geometry.
 */
fun boundsOfFeatures(fc: FeatureCollection): CoordinateBounds? {
    val features = fc.features()
    if (features != null && features.isNotEmpty()) {
        var first: Feature? = null
        for (feature in features) {
            if (feature.geometry() != null) {
                first = feature
                break
            }
        }
        
        if (first != null) {
            val coordinates = ArrayList<Geometry>()
            // The first loop only checks that some geometry exists. This loop collects every
            // feature's geometry, null ones skipped.
            for (feature in features) {
                val geom = feature.geometry()
                if (geom != null) coordinates.add(geom)
            }

            val bbox = TurfMeasurement.bbox(GeometryCollection.fromGeometries(coordinates))
            // Turf returns [west, south, east, north], so indexes 0 and 1 form the southwest
            // corner and indexes 2 and 3 the northeast corner.
            val southwest = Point.fromLngLat(bbox[0], bbox[1])
            val northeast = Point.fromLngLat(bbox[2], bbox[3])

            return CoordinateBounds(southwest, northeast)
        }
    }
    return null
}

/**
 * Unlike boundsOfFeatures, this never returns null; the box is taken straight from the single
 * geometry.
 */
fun boundsOfGeometry(geometry: Geometry): CoordinateBounds {
    val bbox = TurfMeasurement.bbox(geometry)
    val southwest = Point.fromLngLat(bbox[0], bbox[1])
    val northeast = Point.fromLngLat(bbox[2], bbox[3])

    return CoordinateBounds(southwest, northeast)
}

fun visibilityOf(isVisible: Boolean): Visibility {
    return if (isVisible) Visibility.VISIBLE else Visibility.NONE
}

/**
 * Screen coordinates are doubles and are narrowed to floats for PointF.
 */
fun toPointF(coordinate: ScreenCoordinate): PointF {
    return PointF(coordinate.x.toFloat(), coordinate.y.toFloat())
}
}
