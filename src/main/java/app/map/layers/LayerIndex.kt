package app.map.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer

/**
 * 레이어 추가 시, 조건에 따라 위치를 지정하기 위한 매니저.
 * @property rasterLayer 이미지 표출을 위한 레이어
 * @property polygonLayer 폴리곤 표출을 위한 레이어
 * @property lineLayer 라인 표출을 위한 레이어
 * @property circleLayer 포인트 표출을 위한 레이어
 * @property symbolLayer 글자 표출을 위한 레이어
 */
class LayerIndex {
    lateinit var rasterLayer: CircleLayer
    lateinit var polygonLayer: CircleLayer
    lateinit var lineLayer: CircleLayer
    lateinit var circleLayer: CircleLayer
    lateinit var symbolLayer: CircleLayer
    /**
     * Puts the layer directly below the anchor for its type, and unlisted types go below the
     * raster anchor. Every anchor must be set first, or lateinit throws.
     */
    fun addLayerBelowMatch(style: Style, layer: Layer) {
        val layerToAddBelow = when (layer) {
            is RasterLayer -> rasterLayer
            is FillLayer -> polygonLayer
            is LineLayer -> lineLayer
            is CircleLayer -> circleLayer
            is SymbolLayer -> symbolLayer
            else -> rasterLayer
        }
        style.addLayerBelow(layer, layerToAddBelow.layerId)
    }

    companion object {
        @JvmStatic
        fun createDummyLayer(layerId: String, style: Style): CircleLayer {
            // The anchor has no options and a placeholder source id. It is added on top, so the
            // order of creation sets the order of the anchors.
            val attachPoint = circleLayer(layerId, "layer-index-manager-dummy-source") {}
            style.addLayer(attachPoint)
            return attachPoint
        }
    }
}
