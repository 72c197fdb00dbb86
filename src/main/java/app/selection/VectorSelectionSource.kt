package app.selection

import kotlinx.coroutines.flow.Flow
import vector.map.MapVector

/** The map's feature selection, as the vector collection layers read it. */
interface VectorSelectionSource {
    val selections: Flow<VectorSelection?>
}

/** A feature selected on the map, as [VectorSelectionSource.selections] carries it (a flight image too). */
interface VectorSelection {
    /** The feature [selectedId] of the collection [vector] is selected. */
    data class Selected(val vector: MapVector, val selectedId: String) : VectorSelection
}
