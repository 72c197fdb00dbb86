/*
 * A private kind picks one of two behaviours. Built from a fragment (kind 0), it deletes the
 * annotation whose GeoJSON id is passed in. Built with no arguments (kind 1), it styles a fill
 * layer on the "json" source layer.
 */
package app.map

import androidx.lifecycle.viewModelScope
import app.map2.MapEditController
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import filters.MapFilters
import kotlinx.coroutines.launch

class AnnotationLayerFunction private constructor(val kind: Int, val owner: Any) : (Any?) -> Any? {

    // Fill layer styling for the "json" source layer
    constructor() : this(1, "json")

    constructor(fragment: MissionMapFragment) : this(0, fragment)

    override fun invoke(`arg`: Any?): Any? {
        val result: Any
        when (kind) {
            0 -> {
                val owner = owner as MissionMapFragment
                val geoJsonId = arg as String
                val state = owner.viewModel.mapState.state
                // If the annotation being deleted is the one now in the updating edit state,
                // editing is exited first, so the editor does not keep working on a feature that
                // is about to be removed.
                if (state is MapEditController.EditState.EditingState.UpdatingState && state.annotationId == geoJsonId) {
                    val editController = owner.editGeometryController
                    editController.exitEdition()
                }
                val viewModel = owner.viewModel
                val viewModelScope = viewModel.viewModelScope
                // Deletion runs in the view model scope, so invoke returns Unit before the delete
                // finishes.
                viewModelScope.launch { viewModel.deleteAnnotationCoroutine(geoJsonId) }
                result = Unit
            }
            else -> {
                val subject = owner as String
                val layer = arg as FillLayerDsl
                layer.sourceLayer(subject)
                layer.filter(MapFilters.polygonFilter)
                layer.fillOpacity(0.25)
                // -1 is opaque white as an ARGB int; with opacity 0.25, polygons matching the
                // filter get a faint white fill.
                layer.fillColor(-1)
                result = Unit
            }
        }
        return result
    }
}
