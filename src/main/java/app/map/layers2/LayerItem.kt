package app.map.layers2

import app.map.layers2.LayerItem.LayerEntry
import app.map.layers2.LayerItem.LayerGroup
import app.map.layers2.LayerItem.LayerGroup.GroupSummary

/** A row of the layer panel: a group of layers, or one layer with the source it shows. */
sealed class LayerItem {
    abstract val id: String

    data class LayerGroup(
        override val id: String,
        val name: String,
        val isExpanded: Boolean,
        val children: List<LayerItem>,
        val aggregatedGeometryState: GroupSummary,
    ) : LayerItem() {
        val expanded get() = isExpanded
        val label get() = name
        val entries get() = children
        val summary get() = aggregatedGeometryState
        val state get() = aggregatedGeometryState

        /** How many of the group's layers are shown. */
        enum class GroupSummary { ALL, PARTIAL, NONE, EMPTY_GROUP }
    }

    data class LayerEntry(
        override val id: String,
        val name: String,
        val isVisible: Boolean,
        val layerData: LayerSource,
        val onCenterClicked: () -> Unit,
    ) : LayerItem() {
        val visible get() = isVisible
        val label get() = name
        val source get() = layerData
        val onActionClick get() = onCenterClicked
    }

    /** What an entry shows on the map; [layerId] keys its visibility. */
    sealed class LayerSource {
        abstract val layerId: String
        val id get() = layerId

        data class AnnotationSource(override val layerId: String) : LayerSource()
        data class TileSource(override val layerId: String) : LayerSource()
        data class VectorTileSource(override val layerId: String) : LayerSource()
        data class GcpSource(override val layerId: String) : LayerSource()
        data class FlightSource(override val layerId: String) : LayerSource()
    }
}

/** ALL or NONE when every layer below is shown or hidden, PARTIAL when mixed, EMPTY_GROUP without layers. */
fun List<LayerItem>.attachmentState(): GroupSummary {
    val states = mapNotNull {
        when (it) {
            is LayerEntry -> if (it.isVisible) GroupSummary.ALL else GroupSummary.NONE
            is LayerGroup -> it.aggregatedGeometryState.takeIf { state -> state != GroupSummary.EMPTY_GROUP }
        }
    }.distinct()
    return when (states.size) {
        0 -> GroupSummary.EMPTY_GROUP
        1 -> states[0]
        else -> GroupSummary.PARTIAL
    }
}
