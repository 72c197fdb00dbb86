/*
 * Turns a MapRaster into a raster tile source plus one raster layer, and manages that pair on a
 * map Style. The factory builds both objects once. RasterLayerGroup then adds them and removes
 * them by id. On each update it only switches the layer's visibility from the model.
 */
package app.raster

import app.map.helpers.MapUtils
import app.map.layers.LayerFactory
import app.map.layers.LayerGroup
import app.map.layers.LayerIndex
import app.map.layers.LayerModel
import app.map2.MapLayerStyler
import app.maps.raster.MapRaster
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource

/** Draws a raster tile layer: its tile source and one raster layer, both named by the model's id. */
class RasterLayerFactory : LayerFactory {
    override fun create(model: LayerModel): LayerGroup {
        // The cast throws for any LayerModel that is not a MapRaster.
        val raster = model as MapRaster
        val source = rasterSource(raster.id) {
            tiles(listOf(raster.url))
            tileSize(256)
        }
        // The source and the layer share the raster id, so remove can find both by that one name.
        return RasterLayerGroup(raster.id, source, rasterLayer(raster.id, raster.id, MapLayerStyler(2, raster)))
    }
}

class RasterLayerGroup(
    override val id: String,
    private val source: RasterSource,
    private val layer: RasterLayer,
) : LayerGroup {
    override fun layers(): List<Layer> = listOf(layer)

    override fun add(style: Style, layerIndex: LayerIndex) {
        layerIndex.addLayerBelowMatch(style, layer)
        style.addSource(source)
    }

    override fun remove(style: Style) {
        style.removeStyleLayer(layer.layerId)
        style.removeStyleSource(source.sourceId)
    }

    override fun update(style: Style, model: LayerModel) {
        // Only visibility follows the model here; a changed url in a later model leaves the
        // existing source untouched.
        layer.visibility(MapUtils.visibilityOf((model as MapRaster).visible))
    }
}
