package annotation.map

import app.map.helpers.MapUtils
import app.map.layers.LayerGroup
import app.map.layers.LayerIndex
import app.map.layers.LayerModel
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/** One annotation on the map: its geometry in a GeoJSON source, drawn by [layers], shown while visible. */
internal abstract class AnnotationLayer(
    override val id: String,
    private val source: GeoJsonSource,
    private val layers: List<Layer>,
) : LayerGroup {
    override fun layers() = layers

    override fun add(style: Style, layerIndex: LayerIndex) {
        layers.forEach { layerIndex.addLayerBelowMatch(style, it) }
        style.addSource(source)
    }

    override fun remove(style: Style) {
        layers.forEach { style.removeStyleLayer(it.layerId) }
        style.removeStyleSource(source.sourceId)
    }

    override fun update(style: Style, model: LayerModel) {
        val annotation = model as MapAnnotation
        source.geometry(annotation.geometry)
        layers.forEach { it.visibility(MapUtils.visibilityOf(annotation.isVisible)) }
        update(annotation)
    }

    abstract fun update(annotation: MapAnnotation)
}

/**
 * A point annotation, drawn with its icon, whose anchor sits on the point. The icon's pixels are the screen's (the map
 * adds its bitmap at the screen density, [width]), so its anchor's offset from the icon's centre is divided by it.
 */
internal class SymbolAnnotationLayer(id: String, source: GeoJsonSource, private val symbolLayer: SymbolLayer, private val width: Float) :
    AnnotationLayer(id, source, listOf(symbolLayer)) {
    override fun update(annotation: MapAnnotation) {
        symbolLayer.iconImage(annotation.iconId)
        val icon = annotation.iconDetails
        symbolLayer.iconOffset(listOf((icon.width / 2.0 - icon.iconAnchor.x) / width, (icon.height / 2.0 - icon.iconAnchor.y) / width))
    }
}

/** A line annotation, drawn with its stroke. */
internal class LineAnnotationLayer(id: String, source: GeoJsonSource, private val lineLayer: LineLayer) :
    AnnotationLayer(id, source, listOf(lineLayer)) {
    override fun update(annotation: MapAnnotation) = LineLayerStyler.applyStyle(lineLayer, annotation.style)
}

/** A polygon annotation, drawn with its stroke and fill. */
internal class PolygonAnnotationLayer(id: String, source: GeoJsonSource, private val lineLayer: LineLayer, private val fillLayer: FillLayer) :
    AnnotationLayer(id, source, listOf(lineLayer, fillLayer)) {
    override fun update(annotation: MapAnnotation) {
        LineLayerStyler.applyStyle(lineLayer, annotation.style)
        val fill = annotation.style.fillColor ?: MapAnnotation.DEFAULT_COLOR
        fillLayer.fillColor(Expression.rgb(fill.red.toDouble(), fill.green.toDouble(), fill.blue.toDouble()))
    }
}
