// SCAFFOLD (never lands on main): skeleton of map-layers' MapVectorsViewModel
package vector.map

import infield.vector.data.VectorTiles
import kotlinx.coroutines.flow.MutableStateFlow

class MapVectorsViewModel(vararg dependencies: Any?) {
    val tiles = MutableStateFlow<List<VectorTiles>>(emptyList())
}
