/*
 * Sends one request to the maps API to add the named layer to the given map; errors propagate to
 * the caller.
 */
package app.map

import app.maps.MapsClient
import app.sdk.client.SdkServicesClient
import com.fendefen.sdk.maps.model.AddLayerToMapRequest

class MapLayerAdder(val mapsClient: MapsClient, val client: SdkServicesClient) {
    suspend fun addLayer(layerName: String, mapId: String) {
        mapsClient.api.addLayerToMap(AddLayerToMapRequest(layerName, mapId))
    }
}
