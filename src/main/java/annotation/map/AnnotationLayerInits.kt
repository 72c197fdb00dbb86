package annotation.map

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import vector.map.MapColors

/** Kind 0: a point annotation's icon layer shows every icon, whatever overlaps. */
class SymbolLayerLambda(val kind: Int) : (SymbolLayerDsl) -> Unit {
    override fun invoke(dsl: SymbolLayerDsl) {
        dsl.iconAllowOverlap(true)
    }
}

/** Kind 0: the outline of the selected line or polygon annotation, in the selection colour. */
class LineLayerLambda(val kind: Int) : (LineLayerDsl) -> Unit {
    override fun invoke(dsl: LineLayerDsl) {
        dsl.lineColor(MapColors.highlightColor)
    }
}
