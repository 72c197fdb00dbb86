/*
 * Three panel states; only Content carries the item tree to draw.
 */
package app.map.layers2

sealed class LayerState {
    object Loading : LayerState()
    data class Content(val panelItems: List<LayerItem>) : LayerState()
    object Empty : LayerState()
}
