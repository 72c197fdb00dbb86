/*
 * Turns a click into a zero-argument function object. An integer kind picks what happens, and two
 * untyped payloads carry the data. Composable code can therefore store one instance as a
 * remembered click handler and call it later.
 */
package app.screens

import app.map.layers2.LayerItemsMapper
import com.fendefen.sdk.maps.model.LayoutFlight
import com.fendefen.sdk.maps.model.LayoutItem
import com.mapbox.maps.CoordinateBounds
import app.arch.events.SingleLiveEvent

// kind 0: passes a tab to its selection callback; otherwise: hands a flight's bounds to the map controller.
class ClickAction(val target: Any, val kind: Int, val value: Any) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // The casts are unchecked, so a kind-0 instance whose target or value has the
                // wrong type fails with ClassCastException only when it is invoked, not when it is
                // built.
                val onClick = this.target as (DetailsTab) -> Unit
                val tab = this.value as DetailsTab
                onClick(tab)
            }
            else -> {
                // Every nonzero kind reaches this branch, so target must be a LayerItemsMapper and
                // value a LayoutFlight.
                val mapper = this.target as LayerItemsMapper
                val layoutItem = this.value as LayoutItem
                val flight = layoutItem as LayoutFlight
                val bounds: CoordinateBounds? = mapper.layerVisibility.boundsOf(flight.flight)
                val settings = mapper.mapController
                // A flight with no bounds leaves the map as it is.
                if (bounds != null) {
                    (settings.bundle as SingleLiveEvent<CoordinateBounds>).setValue(bounds)
                }
            }
        }
    }
}
