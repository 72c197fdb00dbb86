package vector.map

import android.util.Log
import androidx.lifecycle.asLiveData
import app.map.layers.VisibilityState
import app.selection.VectorSelection
import app.selection.VectorSelectionSource
import infield.vector.data.VectorTiles
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

/**
 * Builds [MapVector]s from [VectorTiles]s, using a [VisibilityState] for layer visibility.
 */
class MapVectorsViewModel(
    private val repository: VisibilityState,
    selectionSource: VectorSelectionSource,
    private val vectorFactory: MapVectorCreationStrategy
) {
    /**
     * mapVectors combines this with the selections and refreshEvents. combine emits only after
     * every flow has emitted, and refreshEvents holds nothing before its first refresh, so nothing
     * is built before it. Its last refresh is replayed when the map observes mapVectors again.
     */
    val vectorCollections = MutableStateFlow<List<VectorTiles>>(emptyList())

    /**
     * Emitting on this flow rebuilds [mapVectors].
     */
    val refreshEvents = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)

    /** The layer panel asks for a rebuild under this name. */
    val _urlFlow get() = refreshEvents

    /**
     * The current list of [MapVector]s refreshed as [vectorCollections], the selection or [refreshEvents] change.
     * A newer value cancels an unfinished build, so a former mission's vectors can't land after a switch and be reused.
     */
    val mapVectors = combine(vectorCollections, selectionSource.selections, refreshEvents) { collections, selection, _ ->
        collections to selection
    }.mapLatest { (collections, selection) -> collections.createMapVectors(selection) }.asLiveData()

    private suspend fun List<VectorTiles>.createMapVectors(selection: VectorSelection?): List<MapVector> {
        return mapNotNull {
            createMapVector(it, selection)
        }
    }

    suspend fun createMapVector(collection: VectorTiles, selection: VectorSelection?): MapVector? {
        return try {
            val vectorId = collection.collectionId
            val visible = repository.isLayerVisible(vectorId)
            val selected = selection as? VectorSelection.Selected
            // Only the collection whose id matches the selected vector gets a selectedId. All
            // others get null.
            val selectedId = if (selected != null && vectorId == selected.vector.id) selected.selectedId else null
            // A vector already in the last emitted list is reused with only visibility and
            // selection updated. It is not rebuilt from the collection.
            val existing = findVector(vectorId)
            if (existing != null) {
                MapVector.withSelectedId(vector = existing, visible = visible, selectedId = selectedId)
            } else {
                vectorFactory.createMapVector(collection, visible, selectedId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("MapVectorsViewModel", "Could not build map vector for ${collection.collectionId}", e)
            null
        }
    }

    fun findVector(id: String): MapVector? {
        // Null until mapVectors holds a value.
        return mapVectors.value?.firstOrNull { it.id == id }
    }
}
