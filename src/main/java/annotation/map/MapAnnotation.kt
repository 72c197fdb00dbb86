/*
 * Display model for one annotation on the map, carrying its geometry, its icon, an optional stroke
 * and fill style, and flags for visibility and selection. isVisible is mutable so visibility can
 * be switched in place, while isSelected changes only through copy.
 */
package annotation.map

import annotation.icon.IconDetails
import app.map.layers.LayerDefaults
import app.map.layers.LayerModel
import com.mapbox.geojson.Geometry

internal data class MapAnnotation(
    override val id: String,
    val geometry: Geometry,
    val iconId: String,
    val iconDetails: IconDetails,
    var isVisible: Boolean,
    val isSelected: Boolean,
    val style: Style,
) : LayerModel {

    data class Style(
        val strokeColor: Color?,
        val strokeDasharray: List<Double>?,
        val strokeWidth: Double?,
        val fillColor: Color?,
    ) {

        data class Color(
            val red: Int,
            val green: Int,
            val blue: Int,
        )
    }

    companion object {
        val DEFAULT_ID = LayerDefaults.DEFAULT_ID
        @JvmField val DEFAULT_COLOR = Style.Color(255, 255, 255)
        @JvmField val EMPTY_LIST = listOf<Double>()
    }
}
