package app.maps.raster

import app.datasets.DatasetClient
import app.datasets.DatasetService
import app.map.layers.VisibilityState
import app.network.UrlProvider
import com.fendefen.sdk.datasets.model.DescribeDatasetRequest
import com.fendefen.sdk.datasets.model.RasterDataset
import com.fendefen.sdk.maps.model.LayoutTile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.asLiveData

/** The tile url of a raster dataset on the app's tile server. */
class RasterTileUrlFactory(private val urlProvider: UrlProvider) {
    fun create(datasetId: String, dataset: RasterDataset?): String {
        // A single band (e.g. an elevation model) is stretched over its own value range.
        val stats = dataset?.bands?.singleOrNull()?.stats
        return urlProvider.buildTileUrl(datasetId, stats?.min, stats?.max, null, null, null, null, null)
    }
}

/** Builds the map's raster layer of a layout tile from its dataset. */
class MapRasterCreationStrategy(private val urls: RasterTileUrlFactory, private val datasets: DatasetClient) {
    suspend fun create(tile: LayoutTile, visible: Boolean): MapRaster {
        val dataset = try {
            (datasets.service as DatasetService).describeDataset(DescribeDatasetRequest(tile.dataset)) as? RasterDataset
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        return MapRaster(tile.dataset, urls.create(tile.dataset, dataset), visible)
    }
}

/** The mission's raster tiles as map layers; an emission on [_tileFlow] reads their visibility again. */
class RasterViewModel(private val visibleLayers: VisibilityState, private val strategy: MapRasterCreationStrategy) {
    val tiles = MutableStateFlow<List<LayoutTile>>(emptyList())
    val _tileFlow = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }
    val mapRasters = combine(tiles, _tileFlow) { list, _ ->
        list.map { strategy.create(it, visibleLayers.isLayerVisible(it.dataset)) }
    }.asLiveData()
}
