// Stand-in for the Mapbox Maps SDK (camera, screen and query types), which is not served on
// Maven Central. It draws nothing; these only carry values.
package com.mapbox.maps

import android.content.Context
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

/**
 * Only center and zoom are kept here, while the SDK's CameraOptions also carries padding, anchor,
 * bearing and pitch.
 */
class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = CameraOptions(center, zoom)
    }
}

class CameraState(val center: Point, val zoom: Double)

fun CameraState.toCameraOptions() = CameraOptions.Builder().center(center).zoom(zoom).build()

data class CoordinateBounds(val southwest: Point, val northeast: Point)

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

class RenderedQueryGeometry(val screenBox: ScreenBox)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}

/** Keeps the access token the app registers. */
class ResourceOptionsManager private constructor(val accessToken: String) {
    companion object {
        private var default: ResourceOptionsManager? = null

        @JvmStatic
        fun getDefault(context: Context, defaultToken: String) =
            ResourceOptionsManager(defaultToken).also { default = it }
    }
}
