package app.map.layers2

import androidx.lifecycle.SavedStateHandle

/** Which panel groups are expanded, kept in the saved state like VisibilityState. */
class LayerRepository(val savedStateHandle: SavedStateHandle) {
    val key = "expanded_groups_state"
    val expandedGroups: MutableMap<String, Boolean> = savedStateHandle[key] ?: LinkedHashMap()
    val states: Map<String, Boolean> get() = expandedGroups
}

/** The name LayerViewModel and LayerItemsMapper give [LayerRepository]. */
typealias StatusCache = LayerRepository
