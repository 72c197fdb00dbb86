/*
 * Turns the loaded GCP datasets into MapGcp models for the map layers. It combines the dataset
 * list, the selected id and a redraw trigger. Each emission maps every Gcp to a MapGcp, reading
 * its visibility from the repository at that moment. A coroutine in viewModelScope copies the
 * selection manager's state into the selected id.
 */
package app.colors

import app.map.layers.VisibilityState
import app.map.layers.stateFlowToLiveData
import gcp.Gcp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import selection.SelectionManager
import selection.SelectionState

class GcpViewModel(
    private val repository: VisibilityState,
    private val sources: SelectionManager,
    viewModelScope: CoroutineScope,
) {
    val datasets = MutableStateFlow<List<Gcp>>(emptyList())
    private val selectedIdState = MutableStateFlow<String?>(null)
    /**
     * Replay 1 plus the first emit gives combine a value at once. Emitting Unit again re-runs the
     * mapping, for example after visibility has changed.
     */
    val _geometryFlow = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    val mappedGcps =
        combine(datasets, selectedIdState, _geometryFlow) { gcps, selectedId, _ ->
            gcps.map {
                val theGcp = it
                val theId = theGcp.id
                // Visibility is read only when combine fires, so a change in the repository
                // appears only after one of the three flows emits.
                val isVisible = repository.isLayerVisible(theId)
                val theFeatures = theGcp.featureCollection
                MapGcp(theId, isVisible, theFeatures, selectedId)
            }
        }.stateFlowToLiveData()

    init {
        viewModelScope.launch {
            // Any state that is not Selected, or a null cast, clears the selected id to null.
            sources.selectionState.collectLatest { state ->
                selectedIdState.value = (state as? SelectionState.Selected)?.id
            }
        }
    }
}
