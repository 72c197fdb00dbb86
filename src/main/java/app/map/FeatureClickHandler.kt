/*
 * Serves two unrelated callbacks picked by kind. Kind 0 turns a click on a flight layer feature
 * into a flight image selection, with the group id as the flight id and the feature id as the
 * image id. Any other kind fills a LazyListScope with one item per mission, taking keys, content
 * types and rendering from the MissionList helpers.
 */
package app.map

import androidx.compose.foundation.lazy.LazyListScope
import app.map.layers.LayerGroup
import app.missionlist.MissionKeySelector
import app.missionlist.MissionList
import app.panel.Panel
import app.selection.Selection
import com.mapbox.geojson.Feature

class FeatureClickHandler(val owner: Any, val kind: Int, val layer: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val feature = p1 as Feature
                val fragment = owner as MissionMapFragment
                val flightLayer = layer as LayerGroup
                val imageId = feature.id()
                // Features without an id are ignored, so no panel opens.
                if (imageId != null) {
                    val selectionStore = fragment.viewModel.selectionStore
                    val flightId = flightLayer.id
                    selectionStore.showPanel(Panel.FLIGHT_IMAGE)
                    selectionStore.selection.value = Selection.FlightImage(flightId, imageId)
                }
            }
            else -> {
                val scope = p1 as LazyListScope
                val missions = owner as List<*>
                val onItemClicked = layer as Function1<*, *>
                val keySelector = MissionKeySelector(0)
                val size = missions.size
                val keyProvider = MissionList.ItemKeyProvider(keySelector, missions)
                val contentTypeProvider = MissionList.ContentTypeProvider(missions)
                val renderer = MissionList.MissionItemRenderer(missions, missions, onItemClicked)
                // The item count is the list size when the callback runs; for example, three
                // missions give item indices 0 to 2.
                scope.items(size, keyProvider, contentTypeProvider) { renderer.Content(it) }
            }
        }
    }
}
