package app.map.selection

import app.panel.Panel
import app.screens.SelectedImage
import app.selection.Selection
import app.selection.VectorSelection
import app.selection.VectorSelectionSource
import app.ui.MapSelection
import app.ui.MapSelectionSource
import kotlinx.coroutines.flow.MutableStateFlow
import selection.SelectionManager
import selection.SelectionState
import selection.SelectionTarget

/**
 * The map's feature selection, as the GCP and vector layers read it; the flight layers read it
 * through [flights].
 */
class FeatureSelection : SelectionManager, VectorSelectionSource, app.screens.SelectionState {
    override val selectionState = MutableStateFlow<SelectionState?>(null)
    override val selections = MutableStateFlow<VectorSelection?>(null)
    val flights = FlightSelection()

    /** The panel the map shows: a [Panel] for a clicked feature, or a [SelectionTarget]. */
    val panel = MutableStateFlow<Any?>(null)

    /** What the map's click listeners select; setting it highlights that feature on its layer. */
    val selection = SelectionValue()

    inner class SelectionValue {
        var value: Selection? = null
            set(selected) {
                field = selected
                selectionState.value = when (selected) {
                    is Selection.AnnotationDetails -> SelectionState.Selected(selected.annotationId)
                    is Selection.GcpDetails -> SelectionState.Selected(selected.gcpId)
                    else -> null
                }
                selections.value = when (selected) {
                    is Selection.VectorFeature -> VectorSelection.Selected(selected.vector, selected.featureId)
                    is Selection.FlightImage -> SelectedImage(selected.flightId, selected.imageId)
                    else -> null
                }
                flights.selections.value = (selected as? Selection.FlightImage)?.let { MapSelection.Selected(it.imageId) }
            }
    }

    fun showPanel(panel: Panel) {
        this.panel.value = panel
    }

    fun select(target: SelectionTarget) {
        panel.value = target
    }

    class FlightSelection : MapSelectionSource {
        override val selections = MutableStateFlow<MapSelection?>(null)
    }

    fun clear() {
        panel.value = null
        selection.value = null
    }
}
