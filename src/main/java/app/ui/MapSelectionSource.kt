package app.ui

import kotlinx.coroutines.flow.Flow

/** The map's feature selection, as the flight layers read it. */
interface MapSelectionSource {
    val selections: Flow<MapSelection?>
}

sealed interface MapSelection {
    /** The feature [featureId] is selected. */
    data class Selected(val featureId: String) : MapSelection
}
