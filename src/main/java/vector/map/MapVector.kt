/*
 * Describes one vector tile layer for the map: its url, styles, bounds, visibility and selected
 * feature id. Layer groups read it as their LayerModel when they update.
 */
package vector.map

import app.map.layers.LayerModel
import com.mapbox.maps.CoordinateBounds
import app.style.model.TileStyle

data class MapVector(
    override val id: String,
    val name: String,
    val categories: List<String>,
    val bounds: CoordinateBounds?,
    val isVisible: Boolean,
    val url: String,
    val layerStyles: List<TileStyle>,
    val selectedId: String?,
) : LayerModel {
    companion object {
        /**
         * Returns a copy in which only visibility and the selected id change.
         */
        fun withSelectedId(vector: MapVector, visible: Boolean, selectedId: String?) =
            vector.copy(isVisible = visible, selectedId = selectedId)
    }
}
