/*
 * Builds a line layer and a fill layer over the same source, each configured by the caller's DSL
 * block, so one polygon source draws both outline and fill.
 */
package app.map.layers

import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer

/**
 *폴리곤 레이어를 렌더링하기 위한 믹스인, 두개의 레이어(line, fill) 으로 표출 가능
 */
class PolygonRenderer(
    sourceID: String,
    lineOptions: LineLayerDsl.() -> Unit,
    fillOptions: FillLayerDsl.() -> Unit
) {
    /**
     * Both layer ids are fixed strings regardless of sourceID, so every instance yields the same
     * two ids.
     */
    val lineLayer: LineLayer = lineLayer("polygon-renderer-line-layer", sourceID, lineOptions)
    val fillLayer: FillLayer = fillLayer("polygon-renderer-fill-layer", sourceID, fillOptions)

}
