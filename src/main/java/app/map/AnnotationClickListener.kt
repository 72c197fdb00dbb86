/*
 * Reacts to a click on an annotation layer. The clicked feature is only checked to be a Feature,
 * and the listener's own source id selects the annotation and opens its details panel.
 */
package app.map

import app.panel.Panel
import app.selection.Selection
import com.mapbox.geojson.Feature

class AnnotationClickListener(val owner: MissionMapFragment, val sourceId: String) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Feature
        val viewModel = owner.viewModel
        viewModel.selectAnnotation(sourceId)
        val selectionStore = viewModel.selectionStore
        selectionStore.showPanel(Panel.ANNOTATION_DETAILS)
        selectionStore.selection.value = Selection.AnnotationDetails(sourceId)
    }
}
