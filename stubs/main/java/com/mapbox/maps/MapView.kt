// Stand-in for the Mapbox Maps SDK (the map view), which is not served on Maven Central. It draws
// nothing but a plain background; a tap (a touch released where it went down) is handed to the
// map's click listeners.
package com.mapbox.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import kotlin.math.hypot

open class MapView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    private val mapboxMap = MapboxMap(this)
    private var downX = 0f
    private var downY = 0f
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val locationPlugin by lazy { LocationComponentPlugin(context) }

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    fun getMapboxMap() = mapboxMap

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
            MotionEvent.ACTION_UP -> if (hypot(event.x - downX, event.y - downY) < ViewConfiguration.get(context).scaledTouchSlop) {
                mapboxMap.click(ScreenCoordinate(event.x.toDouble(), event.y.toDouble()))
            }
        }
        return true
    }

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {
        mapboxMap.destroyed = true
    }

    fun onLowMemory() {}
}
