/*
 * Keeps per-layer visibility flags in a map stored in a SavedStateHandle under one key. The map is
 * read once at construction, and each change writes it back so it survives process recreation.
 * Unknown ids read as hidden.
 */
package app.map.layers

import androidx.lifecycle.SavedStateHandle
import java.util.LinkedHashMap

/**
 * 레이어 별 visible 옵션을 저장한다.
 */
class VisibilityState {
    val store: Any
    val key: Any
    var value: Any? = null

    constructor(saved: SavedStateHandle) {
        store = saved
        key = VISIBILITY_KEY
        value = loadVisibility(saved)
    }

    companion object {
        private const val VISIBILITY_KEY = "visible_layers_state"

        private fun loadVisibility(
            saved: SavedStateHandle,
        ): MutableMap<String, Boolean> {
            // With nothing saved yet, visibility starts as an empty map.
            return saved.get<MutableMap<String, Boolean>>(VISIBILITY_KEY) ?: LinkedHashMap()

        }
    }

    fun setLayerVisible(layerId: String, visible: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val currentMap = value as MutableMap<String, Boolean>
        currentMap[layerId] = visible
        (store as SavedStateHandle)[key as String] = currentMap
    }

    fun isLayerVisible(id: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        return (value as Map<String, Boolean>)[id] ?: false
    }

}
