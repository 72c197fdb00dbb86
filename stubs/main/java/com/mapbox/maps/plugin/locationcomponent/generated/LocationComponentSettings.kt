// Stand-in for the Mapbox Maps SDK (location plugin settings), which is not served on Maven
// Central. It draws nothing; it keeps the settings the app makes.
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.locationcomponent.LocationPuck2D

class LocationComponentSettings {
    var enabled = false
    var locationPuck = LocationPuck2D()
    var layerAbove: String? = null
}
