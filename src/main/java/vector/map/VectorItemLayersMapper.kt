/*
 * Turns a map vector into a layer group made of one vector source, its style layers and two
 * highlight layers for selection. Each style entry becomes a line, fill or circle layer with an
 * optional filter expression and zoom range. If no style entry yields a layer, four default layers
 * are used instead. All layer ids come from the vector's id, so layers from different vectors
 * don't share ids.
 */
package vector.map

import app.map.AnnotationLayerFunction
import app.map.LayerStyleFunction
import app.map.MapLayerFunction
import app.map.layers.LayerGroup
import app.map.layers.LayerMapper
import app.map.layers.LayerModel
import app.style.domain.LayerFactory
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.sources.generated.vectorSource

internal class VectorItemLayersMapper(
    private val layerFactory: LayerFactory
) : LayerMapper {

    override fun create(layerModel: LayerModel): LayerGroup {
        // Only MapVector models are expected here; any other LayerModel throws ClassCastException.
        val mapVector = layerModel as MapVector

        // The bounds may be null, in which case the source gets no bounds.
        val sourceConfig = VectorSourceConfig(mapVector, mapVector.bounds)
        val sourceId = mapVector.id
        val source = vectorSource(
            id = sourceId, block = sourceConfig
        )

        val layers = mapVector.layerStyles.mapNotNull { style ->
            val layerId = style.layerId
            val layerType = style.layerType

            // If building the expression fails, the error is printed and the layer is still built,
            // just without a filter.
            val expression = try {
                layerFactory.createExpression(
                    layerType = layerType,
                    expression =
                    style.rawExpression?.let { Expression.fromRaw(it.value) }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            // A layer type other than line, fill or circle maps to null, and mapNotNull drops that
            // style.
            when (layerType) {
                "line" -> lineLayer(layerId = layerId, sourceId = sourceId, block = LineFilterLayerInit(expression))
                "fill" -> fillLayer(layerId = layerId, sourceId = sourceId, block = FillFilterLayerInit(expression))
                "circle" -> circleLayer(layerId = layerId, sourceId = sourceId, block = CircleFilterLayerInit(expression))
                else -> null
            }?.apply {
                // The zoom limits are set only when the style gives them; a null layer from the
                // when skips this block.
                style.minZoom?.let { layer -> minZoom(layer) }
                style.maxZoom?.let { layer -> maxZoom(layer) }
            }
        }.ifEmpty {
            // This fallback also covers an empty style list, not just one where every type was
            // unknown; for id "roads" it yields "roads-circle-layer" and similar ids.
            val circleLayer = circleLayer(
                layerId = "$sourceId-circle-layer", sourceId = sourceId, block = LayerStyleFunction()
            )

            val lineLayer = lineLayer(
                layerId = "$sourceId-line-layer",
                sourceId = sourceId,
                block = LineWidthLayerInit()
            )

            val polygonFillLayer = fillLayer(
                layerId = "$sourceId-polygon-fill-layer",
                sourceId = sourceId,
                block = AnnotationLayerFunction()
            )
            val polygonLineLayer = lineLayer(
                layerId = "$sourceId-polygon-line-layer",
                sourceId = sourceId,
                block = LineColorLayerInit()
            )
            listOf(circleLayer, lineLayer, polygonLineLayer, polygonFillLayer)
        }

        // The two selection layers are always added, whether the layers above came from styles or
        // from the fallback.
        val lineLayerSelected = lineLayer(
            layerId = "$sourceId-line-layer-selected",
            sourceId = sourceId,
            block = SourceLayerStyle()
        )

        val circleLayerSelected = circleLayer(
            layerId = "$sourceId-circle-layer-selected",
            sourceId = sourceId,
            block = MapLayerFunction()
        )

        return SelectedHighlightLayers(
            baseLayer = VectorLayerGroup(id = sourceId, source = source, layers = layers),
            selectedLineLayer = lineLayerSelected,
            selectedCircleLayer = circleLayerSelected
        )
    }
}
