// Stand-in for the Mapbox Maps SDK (layer properties), which is not served on Maven Central.
// It draws nothing.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility { VISIBLE, NONE }
