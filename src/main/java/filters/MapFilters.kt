package filters

import com.mapbox.maps.extension.style.expressions.generated.Expression

/** Filters of the vector collection layers by geometry type. */
object MapFilters {
    val circleFilter = geometryTypeIn("Point", "MultiPoint")
    val lineFilter = geometryTypeIn("LineString", "MultiLineString")
    val polygonFilter = geometryTypeIn("Polygon", "MultiPolygon")

    private fun geometryTypeIn(vararg types: String) = Expression.any {
        types.forEach { type -> eq { geometryType(); literal(type) } }
    }
}

val circleFilter get() = MapFilters.circleFilter
val lineFilter get() = MapFilters.lineFilter

/** Lines drawn along lines. */
val lineWidthFilter get() = MapFilters.lineFilter

/** Lines drawn along polygon outlines. */
val lineColorFilter get() = MapFilters.polygonFilter
