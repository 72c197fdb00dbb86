package selection

import kotlinx.coroutines.flow.Flow

/** The map's feature selection, as the GCP layers read it. */
interface SelectionManager {
    val selectionState: Flow<SelectionState?>
}

sealed interface SelectionState {
    /** The feature [id] is selected. */
    data class Selected(val id: String) : SelectionState
}
