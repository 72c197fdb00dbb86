/*
 * Styles a line layer drawn from the "json" source layer, using the selected line color at width
 * 4.
 */
package vector.map

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

internal class SourceLayerStyle : (LineLayerDsl) -> Unit {
    private val sourceLayer = "json"

    override fun invoke(lineLayerDsl: LineLayerDsl): Unit = with(lineLayerDsl) {
        sourceLayer(sourceLayer)
        lineColor(LineColors.SELECTED)
        lineWidth(4.0)
    }
}
