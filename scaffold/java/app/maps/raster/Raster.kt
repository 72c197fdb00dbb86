// SCAFFOLD (never lands on main): skeletons (no area yet) of the raster tiles view model
package app.maps.raster

import com.fendefen.sdk.maps.model.LayoutTile
import kotlinx.coroutines.flow.MutableStateFlow

class RasterTileUrlFactory(urlProvider: Any?)
class MapRasterCreationStrategy(urls: RasterTileUrlFactory, datasets: Any?)
class RasterViewModel(visibleLayers: Any?, strategy: MapRasterCreationStrategy) {
    val tiles = MutableStateFlow<List<LayoutTile>>(emptyList())
    val mapRasters = androidx.lifecycle.MutableLiveData<List<MapRaster>>()
}
