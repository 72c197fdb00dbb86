/*
 * Exercises CustomMapView, laid out at 400×400 so its camera and pixel conversions have a real
 * size. One test attaches a ScaleBarController and records what the bar draws after a camera move.
 * The other draws a circle marker, registers a MapClickHandler, and sends touches at the marker's
 * pixel through tap. It checks that the tap reaches the feature until a touch listener that
 * returns true is added.
 */
package com.fendefen.infield.map

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.map.layers.FeatureBinding
import app.map.layers.MapClickHandler
import app.scalebar.ScaleBarController
import com.fendefen.infield.map.scalebar.ScaleBarView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import map.renderer.CircleRenderer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomMapViewTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Without a layout the view would have no size for pixelForCoordinate and touch events to work
     * with.
     */
    private val mapView = CustomMapView(context, null).apply { layout(0, 0, 400, 400) }
    private val map = mapView.getMapboxMap()

    private fun moveCamera(lng: Double, lat: Double, zoom: Double) =
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).zoom(zoom).build())

    @Test fun scaleBarFollowsTheCamera() {
        val bar = ScaleBarView(context, null).apply { layout(0, 0, 208, 40) }
        ScaleBarController(bar, map)
        // At 60° north and zoom 10 a pixel spans about 38 m, so about 200 px hold the 5 km step.
        moveCamera(0.0, 60.0, 10.0)
        val labels = mutableListOf<String>()
        // The Canvas subclass records the text of every drawText call instead of drawing; exactly
        // one label is expected.
        bar.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { labels += text }
        })
        assertEquals(listOf("5 km"), labels)
    }

    @Test fun aTapReachesTheFeatureUnlessATouchListenerTakesIt() {
        lateinit var style: Style
        map.loadStyleUri("mapbox://styles/test") { style = it }
        shadowOf(Looper.getMainLooper()).idle()
        moveCamera(10.0, 50.0, 14.0)
        val marker = Point.fromLngLat(10.0, 50.0)
        // The renderer's source and layer ids are the ones bound in the click handler below; the
        // marker point goes in as its only point.
        CircleRenderer("marker") {}.apply { addTo(style, null); updatePoints(-1, listOf(marker)) }
        val clicked = mutableListOf<Feature>()
        // The predicate always returns true, and the binding appends every clicked feature to
        // clicked.
        map.addOnMapClickListener(MapClickHandler(map, { true }, {
            mapOf("marker-circle-source" to FeatureBinding(listOf("marker-circle-layer")) { clicked += it })
        }))

        tap(marker)
        assertEquals(listOf(marker), clicked.map { it.geometry() })
        // A touch listener that takes the touch keeps it from the map.
        mapView.touchListeners += View.OnTouchListener { _, _ -> true }
        tap(marker)
        // The second tap adds nothing, so the count stays at 1.
        assertEquals(1, clicked.size)
    }

    private fun tap(point: Point) {
        val pixel = map.pixelForCoordinate(point)
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and pixel, so the pair reads as a tap at the marker.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.onTouchEvent(MotionEvent.obtain(time, time, action, pixel.x.toFloat(), pixel.y.toFloat(), 0))
        }
    }
}
