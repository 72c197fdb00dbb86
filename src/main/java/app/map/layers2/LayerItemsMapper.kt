/*
 * Maps a tree of layout items into the panel's LayerItem tree. Supported leaf kinds become
 * LayerEntry objects. Each entry's visibility comes from the VisibilityState, and its center
 * action fits the map to bounds computed during mapping. Groups become LayerGroup nodes built by
 * recursion. Annotation and GCP bounds come from looking up the item's key in the passed maps, and
 * each center action reaches the controller through this mapper when it is clicked.
 */
package app.map.layers2

import app.map.controller.MapController
import gcp.Gcp
import app.map.helpers.MapUtils
import app.map.layers.LayerVisibility
import app.map.layers.VisibilityState
import app.map.layers2.LayerItem.LayerEntry
import app.map.layers2.LayerItem.LayerGroup
import app.map.layers2.LayerItem.LayerSource
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.maps.model.LayoutAnnotation
import com.fendefen.sdk.maps.model.LayoutFlight
import com.fendefen.sdk.maps.model.LayoutGcp
import com.fendefen.sdk.maps.model.LayoutGroup
import com.fendefen.sdk.maps.model.LayoutTile
import com.fendefen.sdk.maps.model.LayoutVectorTiles
import com.fendefen.sdk.maps.model.LayoutItem

class LayerItemsMapper(
    val mapController: MapController,
    val layerVisibility: LayerVisibility,
) {
    /**
     * Runs once on construction and sets the controller's flights property to the visibility
     * object before any mapping happens.
     */
    init {
        mapController.flights = layerVisibility
    }

    fun toPanelItems(
        layoutItems: List<LayoutItem>,
        expandedGroups: StatusCache,
        annotations: Map<String, Annotation>,
        gcps: Map<String, Gcp>,
        visibilityState: VisibilityState,
    ): ArrayList<LayerItem> {
        // This local extension shadows the outer name so that groups can recurse with the same
        // maps, visibility state and expansion cache; each level yields a fresh ArrayList.
        fun List<LayoutItem>.toPanelItems(): ArrayList<LayerItem> = map {
            // Bounds are computed once here and captured in the action. A null geometry or a
            // missing map key gives null bounds, which still yields an entry whose center click
            // does nothing. Flights instead call setFlight on the controller.
            val item: LayerItem? = when (it) {
                is LayoutTile -> (it.geometry?.let { MapUtils.boundsOfGeometry(it) }).let { bounds ->
                    LayerEntry(
                        id = it.id,
                        name = it.name,
                        isVisible = visibilityState.isLayerVisible(it.dataset),
                        layerData = LayerSource.TileSource(it.dataset),
                        onCenterClicked = FitTileBounds(this@LayerItemsMapper, bounds),
                    )
                }

                is LayoutAnnotation -> (annotations[it.annotation]?.geometry?.let { MapUtils.boundsOfGeometry(it) })
                    .let { bounds ->
                        LayerEntry(
                            id = it.id,
                            name = it.name,
                            isVisible = visibilityState.isLayerVisible(it.annotation),
                            layerData = LayerSource.AnnotationSource(it.annotation),
                            onCenterClicked = FitAnnotationBounds(this@LayerItemsMapper, bounds),
                        )
                    }

                is LayoutVectorTiles -> it.collection?.let { tile ->
                    (
                        it.geometry?.let { MapUtils.boundsOfGeometry(it) }
                        ).let { bounds ->
                        LayerEntry(
                            id = it.id,
                            name = it.name,
                            isVisible = visibilityState.isLayerVisible(tile),
                            layerData = LayerSource.VectorTileSource(tile),
                            onCenterClicked = VectorTileBoundsAction(this@LayerItemsMapper, bounds),
                        )
                    }
                }

                is LayoutGcp ->
                    (gcps[it.dataset]?.geometry?.let { MapUtils.boundsOfFeatures(it) }).let { bounds ->
                        LayerEntry(
                            id = it.id,
                            name = it.name,
                            isVisible = visibilityState.isLayerVisible(it.dataset),
                            layerData = LayerSource.GcpSource(it.dataset),
                            onCenterClicked = FitGcpBounds(this@LayerItemsMapper, bounds),
                        )
                    }

                is LayoutFlight -> LayerEntry(
                    id = it.id,
                    name = it.name,
                    isVisible = visibilityState.isLayerVisible(it.flight),
                    layerData = LayerSource.FlightSource(it.flight),
                    onCenterClicked = { mapController.setFlight(it) },
                )

                is LayoutGroup -> {
                    // Children are mapped first because the aggregated state derives from the
                    // mapped list. For example, a group with a tile and a vector tile item that
                    // lacks a collection gets one child, and its state comes from that child
                    // alone.
                    val children = it.layers.toPanelItems()
                    // Groups absent from the expansion cache start collapsed, and a group is kept
                    // even when no children remain.
                    LayerGroup(
                        id = it.id,
                        name = it.name,
                        isExpanded = expandedGroups.states[it.id] ?: false,
                        children = children,
                        aggregatedGeometryState = children.attachmentState(),
                    )
                }

                else -> null
            }
            // Null means an unsupported layout kind or a vector tile item without a collection;
            // filterNotNull drops these before the panel sees them.
            item
        }.filterNotNull().toCollection(ArrayList())

        return layoutItems.toPanelItems()
    }
}
