/*
 * Fetches, through the map API, the layer whose origin is a given annotation.
 */
package app.sdk.client

import com.fendefen.sdk.maps.model.DescribeLayerByOriginRequest
import maps.MapApi

class SdkServicesClient(private val mapApi: MapApi) {
    suspend fun getAnnotationLayer(identifier: String) =
        mapApi.api.describeLayerByOrigin(DescribeLayerByOriginRequest(annotation = identifier))
}
