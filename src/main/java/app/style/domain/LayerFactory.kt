package app.style.domain

import com.mapbox.maps.extension.style.expressions.generated.Expression
import filters.MapFilters

/** The filter of a styled vector layer: the style's own filter, kept to the geometries its layer type draws. */
class LayerFactory {
    fun createExpression(layerType: String, expression: Expression?): Expression? {
        val typeFilter = when (layerType) {
            "line" -> MapFilters.lineFilter
            "fill" -> MapFilters.polygonFilter
            "circle" -> MapFilters.circleFilter
            else -> null
        }
        return if (typeFilter == null || expression == null) typeFilter ?: expression else Expression.all(typeFilter, expression)
    }
}
