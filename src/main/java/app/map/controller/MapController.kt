package app.map.controller

import app.arch.events.SingleLiveEvent
import app.map.layers.MapFlightSource
import com.fendefen.sdk.maps.model.LayoutFlight
import com.mapbox.maps.CoordinateBounds

/** Asks the map to show bounds: the map screen observes [bundle] and moves its camera there. */
class MapController {
    val bundle = SingleLiveEvent<CoordinateBounds>()

    /** The flights whose footprints the flight entries centre on. */
    var flights: MapFlightSource? = null

    val mapDelegate: MapController get() = this

    fun fitBounds(bounds: CoordinateBounds) {
        bundle.value = bounds
    }

    fun setFlight(flight: LayoutFlight) {
        flights?.boundsOf(flight.flight)?.let { fitBounds(it) }
    }
}
