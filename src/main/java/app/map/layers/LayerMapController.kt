/*
 * Keeps the layer groups on a map style in step with a list of layer models, keyed by model id in
 * insertion order. updateLayers relies on the field types stored by the Style constructor: groups
 * whose ids vanish are removed from the style, missing ones are created by the factory and placed
 * through the index, and every present group is then updated. A layer that throws is logged and
 * skipped, so the rest still render.
 */
package app.map.layers

import android.util.Log
import com.mapbox.maps.Style
import app.network.ImageUrlBuilder
import infield.vector.data.FeatureRepository
import navigation.EventDispatcher

/**
 * 맵에 추가 및 지운 레이어에 관한 관리를 담당한다.
 * @property layerIndexManager 레이어 위치 인덱싱을 위한 매니저
 */
class LayerMapController {
    val style: Any?
    val layerIndexManager: Any?
    val layerFactory: Any?
    val layers: Any?

    /** The groups on the style by model id (first constructor). */
    @Suppress("UNCHECKED_CAST")
    val groups: Map<String, LayerGroup> get() = layers as Map<String, LayerGroup>

    constructor(
        style: Style,
        layerIndexManager: LayerIndex,
        layerFactory: LayerFactory?,
    ) {
        this.style = style
        this.layerIndexManager = layerIndexManager
        this.layerFactory = layerFactory
        // A LinkedHashMap keeps groups in the order they were first added.
        this.layers = LinkedHashMap<String, LayerGroup>()
    }

    constructor(
        imageUrlBuilder: ImageUrlBuilder?,
        featureRepository: FeatureRepository?,
        http2Support: Any?,
        eventDispatcher: EventDispatcher?,
    ) {
        this.style = imageUrlBuilder
        this.layerIndexManager = featureRepository
        this.layerFactory = http2Support
        this.layers = eventDispatcher
    }

    fun updateLayers(newList: List<LayerModel>) {
        @Suppress("UNCHECKED_CAST")
        val layers = this.layers as LinkedHashMap<String, LayerGroup>
        val currentLayerIds : Set<String> = layers.keys.toSet()
        val newIds = newList.map { it.id }
        // For example, current {a,b} and new [b,c] give removed {a}; a leaves the style, b is
        // updated, and c is created, added and updated.
        val removedIds = currentLayerIds - newIds.toSet()
        val style = this.style as Style
        removedIds.forEach {
            val removed = layers.remove(it)
            removed?.remove(style)
        }
        for (layer in newList) {
            try {
                // A null from the factory stores nothing, so that model is retried on the next
                // call.
                val existingGroup = layers[layer.id] ?: (layerFactory as LayerFactory).create(layer)?.also { newGroup ->
                    newGroup.add(style, layerIndexManager as LayerIndex)
                    layers[layer.id] = newGroup

                }
                // Runs for new groups too, right after add, so they start with the model's state.
                existingGroup?.update(style, layer)
            } catch (e: Exception) {
                Log.e("LayerMapController", "Error rendering layer ${layer.id}")
                e.printStackTrace()
            }
        }
    }

}
