/*
 * Handles a one-argument UI event in one of two ways, fixed by the constructor used. With a map
 * view model, a tapped layer-panel item changes visibility. An entry toggles its own source, and a
 * group sets all its flattened entries at once. Afterwards the layout state and the affected layer
 * sources are told to refresh. With the mission selection dialog, a picked mission is handed to
 * the dialog's callback and the dialog is closed.
 */
package app.map

import mapstate.MapUi
import app.mission.selection.MissionItem
import app.mission.selection.MissionSelectionDialog
import app.map.layers2.LayerItem

/**
 * kind is fixed by whichever constructor ran. invoke casts both value and receiver to the matching
 * types, so a mismatched argument throws ClassCastException.
 */
class ItemEventHandler : (Any) -> Unit {
    val kind: Int
    val receiver: Any

    constructor(receiver: MapViewModel) {
        kind = 0
        this.receiver = receiver
    }

    constructor(receiver: MissionSelectionDialog) {
        kind = 1
        this.receiver = receiver
    }

    // Kind 0 changes the visibility of a layer panel item; kind 1 reports a picked mission and closes the dialog.
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val item = value as LayerItem
                val viewModel = receiver as MapViewModel
                // Groups and entries take separate paths, and an item that is neither reaches a
                // NoWhenBranchMatchedException.
                val isGroup = item is LayerItem.LayerGroup
                val mapState = viewModel.mapState
                val missionDescriptionDataSource = viewModel.missionDescriptionDataSource
                val gcpDataSetGroupReactiveStyleState = viewModel.gcpDataSetGroupReactiveStyleState
                val vectorTileSourceList = viewModel.vectorTileSourceList
                val rasterTileSource = viewModel.rasterTileSource
                val annotationLayerRepository = viewModel.annotationLayerRepository
                val vm = viewModel.layoutState
                val visible = viewModel.visibleLayers
                if (!isGroup) {
                    if (item is LayerItem.LayerEntry) {
                        val item = item as LayerItem.LayerEntry
                        val nextVisible = !item.visible
                        val source = item.source
                        // An entry flips its own stored flag: a visible entry becomes hidden, and
                        // the reverse.
                        visible.setLayerVisible(source.id, nextVisible)
                        vm.updateVisibility(visible)
                        if (source is LayerItem.LayerSource.AnnotationSource) {
                            // Annotation opacity gets the selected id only in Browsing.Selected
                            // mode; any other mode passes null.
                            var opacityReason: String? = null
                            val layerPreference = mapState.mode
                            if (layerPreference is MapUi.Mode.Browsing.Selected) {
                                val b = layerPreference as MapUi.Mode.Browsing.Selected
                                opacityReason = b.selectedId
                            }
                            annotationLayerRepository.applyVisibleLayers(visible, opacityReason)
                        } else if (source is LayerItem.LayerSource.TileSource) {
                            // The matching source gets a Unit emission so it re-reads the
                            // visibility set. Only the toggled entry's source type is notified.
                            rasterTileSource._tileFlow.tryEmit(Unit)
                        } else if (source is LayerItem.LayerSource.VectorTileSource) {
                            vectorTileSourceList._urlFlow.tryEmit(Unit)
                        } else if (source is LayerItem.LayerSource.GcpSource) {
                            gcpDataSetGroupReactiveStyleState._geometryFlow.tryEmit(Unit)
                        } else if (source is LayerItem.LayerSource.FlightSource) {
                            missionDescriptionDataSource._flightChange.tryEmit(Unit)
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    val group = item as LayerItem.LayerGroup
                    var nextVisible: Boolean? = null
                    val state = group.state
                    // The group state's ordinal picks the target. 0 hides all entries, 1 or 2
                    // shows all of them, and 3 leaves everything unchanged. For example, ordinal 2
                    // gives nextVisible = true for every entry.
                    var entrySources = +state.ordinal
                    if (entrySources == 0) {
                        nextVisible = false
                    } else if (entrySources == 1 || entrySources == 2) {
                        nextVisible = true
                    } else if (entrySources == 3) {
                        nextVisible = null
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    val nextVisible2 = nextVisible
                    if (nextVisible2 != null) {
                        val nextVisible3 = nextVisible2
                        // Nested groups are flattened so every leaf entry is set, and each
                        // flattened item is cast to LayerEntry.
                        val entrySources2 = MapViewModel.flattenLayoutItems(group.entries)
                        val target = entrySources2

                        val destination = target.iterator()
                        while (destination.hasNext()) {
                            val entry = destination.next() as LayerItem.LayerEntry
                            visible.setLayerVisible(entry.source.id, nextVisible3)
                        }
                        // Layout state is updated once after all entries are set, not once per
                        // entry.
                        vm.updateVisibility(visible)
                        var opacityReason2: String? = null
                        val layerPreference2 = mapState.mode
                        if (layerPreference2 is MapUi.Mode.Browsing.Selected) {
                            val b2 = layerPreference2 as MapUi.Mode.Browsing.Selected
                            opacityReason2 = b2.selectedId
                        }
                        // A group may mix source types, so annotations and all four sources are
                        // refreshed together.
                        annotationLayerRepository.applyVisibleLayers(visible, opacityReason2)
                        rasterTileSource._tileFlow.tryEmit(Unit)
                        vectorTileSourceList._urlFlow.tryEmit(Unit)
                        gcpDataSetGroupReactiveStyleState._geometryFlow.tryEmit(Unit)
                        missionDescriptionDataSource._flightChange.tryEmit(Unit)
                    }
                }
            }
            else -> {
                val missionItem = value as MissionItem
                val dialog = receiver as MissionSelectionDialog
                // The selected mission is delivered before the dialog is dismissed.
                dialog.callback.onMissionSelected(missionItem.mission)
                dialog.dismiss()
            }
        }
    }
}
