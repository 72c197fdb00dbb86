package app.map.layers

/** Builds the [LayerGroup] that draws a model; null when the model can't be drawn. */
interface LayerFactory {
    fun create(model: LayerModel): LayerGroup?
}

/** The name VectorItemLayersMapper gives [LayerFactory]. */
typealias LayerMapper = LayerFactory
