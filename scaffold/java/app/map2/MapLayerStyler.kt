// SCAFFOLD (never lands on main)
package app.map2

import app.map.helpers.MapUtils
import app.maps.raster.MapRaster
import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl

// Skeleton of the real app/map2/MapLayerStyler (map-edit): only kind 2 (a raster layer's
// visibility), with that kind's body, which RasterLayerFactory uses.
class MapLayerStyler(val kind: Int, val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val dsl = value as RasterLayerDsl
        val item = target as MapRaster
        dsl.visibility(MapUtils.visibilityOf(item.visible))
    }
}
