/*
 * Immutable model of one flight's map layer, keyed by id and read by FlightLayer.update.
 */
package flight.map

import app.map.layers.LayerModel
import com.mapbox.geojson.FeatureCollection

data class MapFlight(
    override val id: String,
    val isVisible: Boolean,
    val featureCollection: FeatureCollection,
    val selectedFeatureId: String?
) : LayerModel
