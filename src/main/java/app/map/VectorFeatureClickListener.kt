/*
 * Turns a click on a vector tile feature into a vector feature selection, using the feature's
 * "_id" property rather than its GeoJSON id. Nothing happens if that property is absent or no
 * vector layer matches the source id.
 */
package app.map

import app.panel.Panel
import app.selection.Selection
import com.mapbox.geojson.Feature

class VectorFeatureClickListener(val owner: MissionMapFragment, val sourceId: String) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val feature = p1 as Feature
        val featureId = feature.properties()?.getAsJsonPrimitive("_id")?.asString
        if (featureId != null) {
            val vectorLayer = owner.viewModel.vectorTiles.findVector(sourceId)
            if (vectorLayer != null) {
                val selectionStore = owner.viewModel.selectionStore
                selectionStore.showPanel(Panel.VECTOR_FEATURE_DETAILS)
                selectionStore.selection.value = Selection.VectorFeature(vectorLayer, featureId)
            }
        }
    }
}
