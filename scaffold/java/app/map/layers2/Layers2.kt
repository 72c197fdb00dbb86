// SCAFFOLD (never lands on main): skeletons of map-layers' layer panel classes MapViewModel calls
package app.map.layers2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.map.layers.VisibilityState
import com.fendefen.sdk.annotations.model.Annotation
import gcp.GcpDataset

sealed class LayerItem {
    class Group(val children: List<LayerItem>) : LayerItem()
    class Layer : LayerItem()
}

sealed class LayerState {
    object Loading : LayerState()
    object Empty : LayerState()
    class Content(val items: List<LayerItem>) : LayerState()
}

class LayerRepository(saved: SavedStateHandle)

class LayerItemsMapper(mapController: Any?, layerVisibility: Any?) {
    fun toPanelItems(layoutItems: List<Any>, expandedGroups: LayerRepository, annotations: Map<String, Annotation>,
                     gcps: Map<String, GcpDataset>, visibilityState: VisibilityState): List<LayerItem> = TODO()
}

class LayerViewModel(val repository: LayerRepository, val mapper: LayerItemsMapper) {
    val state = MutableLiveData<LayerState>()
}

@androidx.compose.runtime.Composable
fun LayerPanel(state: LayerState, onItemClick: (LayerItem) -> Unit, onVisibilityChange: (LayerItem) -> Unit, onCloseClicked: () -> Unit) {}
