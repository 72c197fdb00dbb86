/*
 * Turns annotations from the SDK into MapAnnotation display models and publishes them through
 * mapAnnotations, while the raw list stays in annotations so that removals and updates can rebuild
 * from it. Every rebuild goes through onAnnotationsRetrieved, which loads icon details and reads
 * the current selection. A collector started in init marks the selected item again whenever the
 * selection state changes. applyVisibleLayers changes visibility in place on the published list
 * and does not rebuild it.
 */
package annotation.map

import androidx.lifecycle.MutableLiveData
import annotation.icon.AnnotationIconsProvider
import app.map.selection.FeatureSelection
import selection.SelectionState
import app.map.layers.VisibilityState
import com.fendefen.sdk.annotations.model.Annotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class AnnotationViewModel(
    viewModelScope: CoroutineScope,
    private val repository: FeatureSelection,
    private val iconLoader: AnnotationIconsProvider,
    private val mapStyleState: AnnotationFeatureFactory,
) {

    /**
     * Holds only the annotations that had icon details, and stays null until the first rebuild, so
     * selection changes and visibility updates made before then are ignored.
     */
    val mapAnnotations = MutableLiveData<List<MapAnnotation>>()
    /**
     * Raw list from the last rebuild, including annotations that were dropped for lacking icon
     * details, so later removals and updates start from the full list.
     */
    var annotations: List<Annotation> = listOf()

    init {
        repository.selectionState.onEach { state ->
            val selectedId = (state as? SelectionState.Selected)?.id
            mapAnnotations.value?.let { annotations ->
                mapAnnotations.value =
                    annotations.map {
                        // Each item is copied with isSelected recomputed, which clears the
                        // previous selection, and the copy keeps any isVisible value set in place.
                        it.copy(isSelected = it.id == selectedId)
                    }
            }
        }.launchIn(viewModelScope)
    }

    suspend fun onAnnotationsRetrieved(annotations: List<Annotation>, visibleLayers: VisibilityState) {
        this.annotations = annotations
        mapAnnotations.value = annotations.toDisplayable(visibleLayers)
    }

    suspend fun removeAnnotation(annotationId: String, visibleLayers: VisibilityState) {
        // Rebuilds the whole displayable list and reloads icon details instead of dropping a
        // single item; an unknown id leaves the list as it was but still republishes it.
        onAnnotationsRetrieved(this.annotations.toMutableList().apply {
            this.removeIf { it.annotationId == annotationId }
        }, visibleLayers)
    }

    suspend fun updateAnnotation(annotation: Annotation, visibleLayers: VisibilityState) {
        val index = annotations.indexOfFirst { it.annotationId == annotation.annotationId }
        // An annotation whose id is not already in the list is ignored, so this never adds new
        // items.
        if (index != -1) {
            val updated = annotations.toMutableList()
            updated[index] = annotation
            onAnnotationsRetrieved(updated, visibleLayers)
        }
    }

    /**
     * The selected annotation is hidden whatever its layer visibility; with the default null no
     * item matches, and each item follows visibleLayers.
     */
    fun applyVisibleLayers(visibleLayers: VisibilityState, selectedAnnotationId: String? = null) {
        this.mapAnnotations.value?.let {
            it.forEach { annotation ->
                annotation.isVisible =
                    if (annotation.id == selectedAnnotationId) false else
                        visibleLayers.isLayerVisible(annotation.id)
            }
            // Assigns the same mutated list again so that LiveData observers are notified of the
            // in-place change.
            mapAnnotations.value = it
        }
    }

    private suspend fun List<Annotation>.toDisplayable(visibleLayers: VisibilityState): List<MapAnnotation> {
        // Icon details are fetched on the loader's dispatcher, and the mapping below continues in
        // the caller's context.
        val iconDetails = withContext(iconLoader.dispatcher) { iconLoader.getAllIconsDetails() }
        // Read at build time so that a rebuilt list keeps the current selection without waiting
        // for the next selection event.
        val selectedId = (repository.selectionState.value as? SelectionState.Selected)?.id
        // Annotations whose icon has no details are left out
        return mapNotNull {
            // For example, three annotations where one iconId has no entry in iconDetails yield
            // two MapAnnotations.
            iconDetails[it.iconId]?.let { iconDetails ->
                MapAnnotation(
                    id = it.annotationId,
                    geometry = it.geometry,
                    iconId = it.iconId,
                    iconDetails = iconDetails,
                    isVisible = visibleLayers.isLayerVisible(it.annotationId),
                    isSelected = it.annotationId == selectedId,
                    style = MapAnnotation.Style(
                        strokeColor = it.stroke?.let {
                            MapAnnotation.Style.Color(
                                red = it.red,
                                green = it.green,
                                blue = it.blue,
                            )
                        },
                        strokeDasharray = it.strokeDasharray,
                        strokeWidth = it.strokeWidth,
                        fillColor = it.fill?.let {
                            MapAnnotation.Style.Color(
                                red = it.red,
                                green = it.green,
                                blue = it.blue,
                            )
                        }
                    )
                )
            }
        }
    }

}
