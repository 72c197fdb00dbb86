package maps

import com.fendefen.sdk.maps.model.AddLayerToMapRequest
import com.fendefen.sdk.maps.model.DescribeLayerByOriginRequest
import com.fendefen.sdk.maps.model.LayoutRequest
import com.fendefen.sdk.maps.model.LayoutResponse
import com.fendefen.sdk.maps.model.MapLayerDescription
import common.ServiceHolder
import retrofit2.http.Body
import retrofit2.http.POST

interface MapService {
    @POST("map-service/add-layer-to-map")
    suspend fun addLayerToMap(@Body request: AddLayerToMapRequest)

    /** The layer made from an annotation or a vector collection. */
    @POST("map-service/describe-layer-by-origin")
    suspend fun describeLayerByOrigin(@Body request: DescribeLayerByOriginRequest): MapLayerDescription

    /** The layer tree of a project's mission. */
    @POST("map-service/describe-layout")
    suspend fun describeLayout(@Body request: LayoutRequest): LayoutResponse
}

typealias MapApi = ServiceHolder<MapService>
