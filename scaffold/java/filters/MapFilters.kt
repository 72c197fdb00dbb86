// SCAFFOLD (never lands on main): skeleton of filters.MapFilters (members map-edit calls)
package filters

import com.mapbox.maps.extension.style.expressions.generated.Expression

object MapFilters {
    val polygonFilter: Expression get() = TODO()
}
