// Stand-in for the Mapbox Maps SDK (map events), which is not served on Maven Central. It draws
// nothing.
package com.mapbox.maps.extension.observable.eventdata

class CameraChangedEventData(val begin: Long, val end: Long?)
