/*
 * An immutable snapshot of one GCP layer: its visibility, its features and the selected feature
 * id, if there is one.
 */
package app.colors

import app.map.layers.LayerModel
import com.mapbox.geojson.FeatureCollection

data class MapGcp(
    override val id: String,
    val isVisible: Boolean,
    val featureCollection: FeatureCollection,
    val selectedId: String?,
) : LayerModel
