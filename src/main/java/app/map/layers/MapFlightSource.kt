package app.map.layers

import com.mapbox.maps.CoordinateBounds

/** The loaded flights, by id. */
interface MapFlightSource {
    fun boundsOf(id: String): CoordinateBounds?
}

/** The name LayerItemsMapper gives [MapFlightSource]. */
typealias LayerVisibility = MapFlightSource
