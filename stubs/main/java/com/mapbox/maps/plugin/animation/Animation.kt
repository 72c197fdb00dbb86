// Stand-in for the Mapbox Maps SDK (camera animation plugin), which is not served on Maven
// Central. It draws nothing, so the camera moves at once.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

fun MapboxMap.flyTo(cameraOptions: CameraOptions) = setCamera(cameraOptions)
