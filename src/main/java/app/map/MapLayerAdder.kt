package app.map

import app.maps.MapsClient
import com.fendefen.sdk.maps.model.AddLayerToMapRequest

class MapLayerAdder(val mapsClient: MapsClient) {
    /**
     * Sends one add-layer request for the map; failures reach the caller.
     */
    suspend fun addLayer(layerName: String, mapId: String) {
        mapsClient.api.addLayerToMap(AddLayerToMapRequest(layerName, mapId))
    }
}
