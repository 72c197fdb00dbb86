package app.map.layers

import app.annotations2.AnnotationRepository
import app.gcp.data.GcpRepository
import app.map.helpers.MapUtils
import app.style.formatter.StyleFormatter
import com.fendefen.sdk.maps.model.LayoutGcp
import com.fendefen.sdk.maps.model.LayoutMode
import com.fendefen.sdk.maps.model.LayoutRequest
import com.fendefen.sdk.maps.model.LayoutTile
import com.fendefen.sdk.maps.model.LayoutVectorTiles
import com.fendefen.sdk.styles.model.Style
import infield.vector.data.VectorTiles
import maps.MapApi
import kotlinx.coroutines.CancellationException

/** Loads what the map shows of a mission: its layout and the data of the layout's layers. */
class LayerService(
    private val mapApi: MapApi,
    private val annotationRepository: AnnotationRepository,
    private val gcpRepository: GcpRepository,
    private val styleFormatter: StyleFormatter,
) {
    suspend fun getMissionData(projectId: String, missionId: String): MissionData {
        val layoutItems = mapApi.api.describeLayout(LayoutRequest(projectId, missionId, LayoutMode("edit"))).sections
        val vectorTiles = flattenVectorTiles(layoutItems).map { it as LayoutVectorTiles }.mapNotNull { layer ->
            layer.collection?.let { collection ->
                // The layout's own style is the fallback when no style of the project matches.
                val defaultStyles = layer.properties?.style?.let { styleFormatter.format(Style(layer.id, layer.name, style = it), layer.id, collection) }
                VectorTiles(collection, layer.id, layer.name, layer.categories, layer.geometry?.let { MapUtils.boundsOfGeometry(it) }, layer.url, defaultStyles ?: emptyList())
            }
        }
        return MissionData(
            layoutItems,
            annotationRepository.getAnnotations(projectId, missionId),
            flattenTiles(layoutItems).map { it as LayoutTile },
            vectorTiles,
            // A GCP dataset that can't be read (e.g. deleted) is left out: the panel keeps its entry without bounds, as
            // LayerItemsMapper does for a missing GCP, and the mission's other layers still show.
            flattenGcps(layoutItems).mapNotNull {
                try {
                    gcpRepository.getGcp((it as LayoutGcp).dataset)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            },
        )
    }
}
