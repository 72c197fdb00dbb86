// Stand-in for the Mapbox Maps SDK (the map), which is not served on Maven Central. It draws
// nothing. It keeps the camera (center and zoom; no bearing or pitch) and the loaded style, and
// projects with web mercator (512-pixel tiles, in the view's pixels, the view's center at the
// camera's center). Rendered-feature queries answer from the style's GeoJSON sources.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import android.view.View
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.turf.TurfJoins
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

class MapboxMap internal constructor(private val view: View) {
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var style: Style? = null
    /** Set by the view's onDestroy: as the SDK's, a destroyed map hands over no style still loading. */
    internal var destroyed = false
    internal val clickListeners = mutableListOf<OnMapClickListener>()
    private val cameraListeners = mutableListOf<OnCameraChangeListener>()

    val cameraState get() = CameraState(center, zoom)

    /** The new style is handed over on the main thread, as a loaded style would be. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = Style(styleUri)
        style = loaded
        Handler(Looper.getMainLooper()).post { if (style === loaded && !destroyed) onStyleLoaded.onStyleLoaded(loaded) }
    }

    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(0.0, 22.0) }
        val now = System.currentTimeMillis()
        cameraListeners.toList().forEach { it.onCameraChanged(CameraChangedEventData(now, now)) }
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraListeners += listener
    }

    fun triggerRepaint() = view.invalidate()

    /** Per density-independent pixel, as the SDK's (the view's pixels times the density). */
    fun getMetersPerPixelAtLatitude(latitude: Double, zoom: Double) =
        cos(latitude * PI / 180) * 2 * PI * 6378137.0 / worldSize(zoom) * view.resources.displayMetrics.density

    /** The camera that shows [bounds] as large as fits inside the view less [padding]. */
    fun cameraForCoordinateBounds(bounds: CoordinateBounds, padding: EdgeInsets): CameraOptions {
        val sw = world(bounds.southwest, 0.0)
        val ne = world(bounds.northeast, 0.0)
        val fit = min(
            (view.width - padding.left - padding.right) / (ne[0] - sw[0]),
            (view.height - padding.top - padding.bottom) / (sw[1] - ne[1])
        )
        return CameraOptions.Builder().center(unworld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0.0))
            .zoom(log2(fit).coerceIn(0.0, 22.0)).build()
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val c = world(center, zoom)
        val p = world(coordinate, zoom)
        return ScreenCoordinate(p[0] - c[0] + view.width / 2.0, p[1] - c[1] + view.height / 2.0)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val c = world(center, zoom)
        return unworld(pixel.x - view.width / 2.0 + c[0], pixel.y - view.height / 2.0 + c[1], zoom)
    }

    /**
     * The features of the shown layers (of [options]' ids, or all) whose geometry meets the box,
     * topmost layer first. Only GeoJSON sources hold features here; the filter is not applied.
     */
    fun queryRenderedFeatures(geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryFeaturesCallback) {
        val style = style ?: return callback.run(Expected("No style loaded", null))
        val found = style.styleLayers.asReversed()
            .filter { (options.layerIds == null || it.layerId in options.layerIds) && it.isShownAt(zoom) }
            .flatMap { layer ->
                (style.styleSources[layer.sourceId] as? GeoJsonSource)?.geoJsonFeatures.orEmpty()
                    .filter { meets(it.geometry(), geometry.screenBox) }
                    .map { QueriedFeature(it, layer.sourceId) }
            }
        callback.run(Expected(null, found))
    }

    /** A tap at [pixel] goes to the click listeners in order until one takes it. */
    internal fun click(pixel: ScreenCoordinate) {
        val point = coordinateForPixel(pixel)
        clickListeners.toList().any { it.onMapClick(point) }
    }

    private fun worldSize(zoom: Double) = 512.0 * 2.0.pow(zoom)

    private fun world(point: Point, zoom: Double): DoubleArray {
        val size = worldSize(zoom)
        val lat = point.latitude() * PI / 180
        return doubleArrayOf((point.longitude() + 180) / 360 * size, (1 - ln(tan(PI / 4 + lat / 2)) / PI) / 2 * size)
    }

    private fun unworld(x: Double, y: Double, zoom: Double): Point {
        val size = worldSize(zoom)
        return Point.fromLngLat(x / size * 360 - 180, atan(sinh(PI * (1 - 2 * y / size))) * 180 / PI)
    }

    private fun meets(geometry: Geometry?, box: ScreenBox): Boolean = when (geometry) {
        is Point -> crosses(listOf(geometry, geometry), box)
        is MultiPoint -> geometry.coordinates().any { crosses(listOf(it, it), box) }
        is LineString -> crosses(geometry.coordinates(), box)
        is MultiLineString -> geometry.coordinates().any { crosses(it, box) }
        is Polygon -> geometry.coordinates().any { crosses(it, box) } || TurfJoins.inside(
            coordinateForPixel(ScreenCoordinate((box.min.x + box.max.x) / 2, (box.min.y + box.max.y) / 2)), geometry
        )
        is MultiPolygon -> geometry.polygons().any { meets(it, box) }
        is GeometryCollection -> geometry.geometries().any { meets(it, box) }
        else -> false
    }

    /** Whether a segment of the line through [points] meets the box (Liang-Barsky clipping). */
    private fun crosses(points: List<Point>, box: ScreenBox) = points.map { pixelForCoordinate(it) }.zipWithNext().any { (a, b) ->
        var t0 = 0.0
        var t1 = 1.0
        val dx = b.x - a.x
        val dy = b.y - a.y
        listOf(-dx to a.x - box.min.x, dx to box.max.x - a.x, -dy to a.y - box.min.y, dy to box.max.y - a.y).all { (p, q) ->
            if (p < 0) t0 = max(t0, q / p) else if (p > 0) t1 = min(t1, q / p)
            p != 0.0 || q >= 0
        } && t0 <= t1
    }
}
