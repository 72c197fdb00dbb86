/*
 * Toggles whether a layer group is expanded in the panel. It flips the group's flag and writes the
 * whole expanded-groups map back to the saved state. It then rebuilds the panel items if content
 * is currently shown.
 */
package app.map

import app.map.layers2.LayerItem
import app.map.layers2.LayerState
import app.map.layers2.LayerViewModel

class LayerVisibilityHandler(val receiver: MapViewModel) : (@ParameterName(name = "item") LayerItem) -> Unit {
    
    override fun invoke(item: LayerItem) {
        val viewModel = receiver
        val vm = viewModel.layoutState
        if (item is LayerItem.LayerGroup) {
            // Empty groups are ignored, so they never record an expanded flag.
            if (item.entries.isEmpty()) {
                return
            } else {
                val id = item.id
                val expanded = item.expanded
                // nextVisible holds the inverted expanded flag, not a visibility value.
                val nextVisible = !expanded
                val repository = vm._layerRepository
                // Persist the group's new expanded flag in the saved state.
                val expandedGroups = repository.expandedGroups
                expandedGroups[id] = nextVisible
                repository.savedStateHandle[repository.key] = expandedGroups
                val currentState = vm.state.value
                // In any other state the saved flag still changes, but the panel is left as it is.
                if (currentState is LayerState.Content) {
                    val content = currentState as LayerState.Content
                    val updatedPanel = LayerViewModel.setGroupExpanded(content.panelItems, id, nextVisible)
                    vm.state.value = LayerState.Content(updatedPanel)
                }
            }
        }
    }
}
