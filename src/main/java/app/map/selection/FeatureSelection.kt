package app.map.selection

import app.selection.VectorSelection
import app.selection.VectorSelectionSource
import app.ui.MapSelection
import app.ui.MapSelectionSource
import kotlinx.coroutines.flow.MutableStateFlow
import selection.SelectionManager
import selection.SelectionState

/**
 * The map's feature selection, as the GCP and vector layers read it; the flight layers read it
 * through [flights].
 */
class FeatureSelection : SelectionManager, VectorSelectionSource {
    override val selectionState = MutableStateFlow<SelectionState?>(null)
    override val selections = MutableStateFlow<VectorSelection?>(null)
    val flights = FlightSelection()

    class FlightSelection : MapSelectionSource {
        override val selections = MutableStateFlow<MapSelection?>(null)
    }

    fun clear() {
        selectionState.value = null
        selections.value = null
        flights.selections.value = null
    }
}
