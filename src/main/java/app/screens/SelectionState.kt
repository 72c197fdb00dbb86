package app.screens

import app.selection.VectorSelection
import kotlinx.coroutines.flow.Flow

/** The map's selection, as the flight image details read it. */
interface SelectionState {
    val selections: Flow<Any?>
}

/** The image [imageId] of the flight [flightId] is selected. */
data class SelectedImage(val flightId: String, val imageId: String) : VectorSelection
