/*
 * Holds the layer panel's state in LiveData and rewrites its item tree when visibility changes or
 * a layer is removed. The companion functions are tree transforms that recurse into groups and
 * return new lists. The instance methods apply them to the current Content state and do nothing
 * while the state is Loading, Empty or unset.
 */
package app.map.layers2

import androidx.lifecycle.MutableLiveData
import app.map.layers.VisibilityState
import app.map.layers2.LayerItem.LayerEntry
import app.map.layers2.LayerItem.LayerGroup
import app.map.layers2.LayerState.Content

class LayerViewModel(
    val expandedGroups: StatusCache,
    val mapper: LayerItemsMapper,
) {
    /**
     * No initial value is set, so until a state is posted, removeLayer and updateVisibility have
     * nothing to act on.
     */
    val state = MutableLiveData<LayerState>()
    /** The layer panel's expand handler reads the saved expanded groups under this name. */
    val _layerRepository get() = expandedGroups

    companion object {
        /**
         * A matching group gets the new flag and its children are left untouched. Other groups are
         * copied with their children searched recursively, so a group with the same id nested
         * under a match is not changed.
         */
        fun setGroupExpanded(list: List<LayerItem>, groupId: String, curExpanded: Boolean): ArrayList<LayerItem> {
            return list.map {
                when (it) {
                    is LayerGroup -> if (it.id == groupId) {
                        it.copy(isExpanded = curExpanded)
                    } else {
                        it.copy(children = setGroupExpanded(it.children, groupId, curExpanded))
                    }
                    is LayerEntry -> it
                }
            }.toCollection(ArrayList())
        }

        fun applyVisibility(list: List<LayerItem>, visibleLayers: VisibilityState): ArrayList<LayerItem> {
            return list.map {
                when (it) {
                    is LayerGroup -> it.copy(
                        children = applyVisibility(it.children, visibleLayers),
                    ).run {
                        // This runs after the children were updated, so the aggregated state
                        // reflects their new visibility.
                        copy(aggregatedGeometryState = children.attachmentState())
                    }

                    is LayerEntry -> LayerEntry(
                        id = it.id,
                        name = it.name,
                        isVisible = visibleLayers.isLayerVisible(it.layerData.layerId),
                        layerData = it.layerData,
                        onCenterClicked = it.onCenterClicked,
                    )
                }
            }.toCollection(ArrayList())
        }

        // Drops annotation entries bound to the given layer, at any depth of the tree.
        fun removeLayerFromList(layerId: String, list: List<LayerItem>): ArrayList<LayerItem> {
            // Groups are never dropped, even when emptied, and their aggregated state is not
            // recomputed here.
            return list.mapNotNull {
                when (it) {
                    is LayerGroup -> it.copy(children = removeLayerFromList(layerId, it.children))
                    is LayerEntry -> {
                        val source = it.layerData
                        if (source is LayerItem.LayerSource.AnnotationSource && source.layerId == layerId) {
                            null
                        } else {
                            it
                        }
                    }
                }
            }.toCollection(ArrayList())
        }
    }

    fun removeLayer(visibleLayers: VisibilityState, id: String) {
        val oldState = state.value
        if (oldState !is Content) return
        val filteredList = removeLayerFromList(id, oldState.panelItems)
        state.value = Content(filteredList)
        // The filtered list is published first, then updateVisibility republishes it. That second
        // pass also recomputes each group's aggregated state after the removal, so observers see
        // two updates.
        updateVisibility(visibleLayers)
    }

    fun updateVisibility(visibleLayers: VisibilityState) {
        val oldState = state.value
        if (oldState is Content) {
            state.value = Content(applyVisibility(oldState.panelItems, visibleLayers))
        }
    }
}
