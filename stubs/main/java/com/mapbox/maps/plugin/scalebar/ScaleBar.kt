// Stand-in for the Mapbox Maps SDK (scale bar plugin), which is not served on Maven Central. It
// draws nothing; it keeps whether the app wants it.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin
