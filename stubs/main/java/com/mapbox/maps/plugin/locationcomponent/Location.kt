// Stand-in for the Mapbox Maps SDK (location plugin), which is not served on Maven Central. It
// draws no puck. While enabled it passes the device's GPS fixes (Android's LocationManager) to the
// indicator-position listeners.
package com.mapbox.maps.plugin.locationcomponent

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

class LocationPuck2D

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

class LocationComponentPlugin(context: Context) {
    private val settings = LocationComponentSettings()
    private val listeners = mutableListOf<OnIndicatorPositionChangedListener>()
    private val manager = context.getSystemService(LocationManager::class.java)!!
    private val fixes = LocationListener { fix ->
        listeners.toList().forEach { it.onIndicatorPositionChanged(Point.fromLngLat(fix.longitude, fix.latitude)) }
    }

    fun getSettings() = settings

    @SuppressLint("MissingPermission")
    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
        manager.removeUpdates(fixes)
        // Fixes reach the listeners unanimated, whereas the Mapbox SDK animates the indicator
        // between locations.
        if (settings.enabled) manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, fixes, Looper.getMainLooper())
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners += listener
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners -= listener
    }
}

val MapView.location: LocationComponentPlugin get() = locationPlugin

/**
 * Context and withBearing are ignored and an empty puck is returned, whereas the SDK builds a puck
 * with images.
 */
fun LocationComponentPlugin.createDefault2DPuck(context: Context, withBearing: Boolean = false) = LocationPuck2D()
