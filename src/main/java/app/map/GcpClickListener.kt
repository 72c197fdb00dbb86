/*
 * Turns a click on a GCP feature into a GCP details selection, pairing the layer group id as
 * dataset id with the feature id. Features without an id do nothing.
 */
package app.map

import app.map.layers.LayerGroup
import app.panel.Panel
import app.selection.Selection
import com.mapbox.geojson.Feature

class GcpClickListener(val owner: MissionMapFragment, val layer: LayerGroup) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val feature = p1 as Feature
        val gcpId = feature.id()
        if (gcpId != null) {
            val selectionStore = owner.viewModel.selectionStore
            val datasetId = layer.id
            selectionStore.showPanel(Panel.GCP_DETAILS)
            selectionStore.selection.value = Selection.GcpDetails(datasetId, gcpId)
        }
    }
}
