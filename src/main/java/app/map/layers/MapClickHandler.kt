/*
 * Turns a map tap into a rendered-feature query. When enabled, it gathers the layer ids of every
 * binding, queries a 20-pixel square around the tap on those layers, and passes the bindings to
 * FeatureQueryCallback, which later dispatches the first hit to its binding.
 */
package app.map.layers

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener

class MapClickHandler(
    val map: MapboxMap,
    val isEnabled: () -> Any?,
    val layersProvider: () -> Any?
) : OnMapClickListener {

    override fun onMapClick(point: Point): Boolean {
        // Only a literal true enables it; null or any other value leaves the click unhandled.
        if (isEnabled.invoke() != true) return false

        @Suppress("UNCHECKED_CAST")
        val currentLayers = layersProvider.invoke() as Map<String, FeatureBinding>
        val clickableLayerIds = currentLayers.values
            .flatMap { it.layerIds }
        
        // With no layer ids there is nothing to query, so the click is passed on.
        if (clickableLayerIds.isEmpty()) return false
        
        val screenCoordinate = map.pixelForCoordinate(point)
        val offset = 10.0 // pixels offset
        val offsetCoordinate = ScreenCoordinate(
            screenCoordinate.x + offset,
            screenCoordinate.y + offset
        )
        // The box spans ten pixels each way, e.g. a tap at (100,50) queries (90,40) to (110,60).
        val offsetCoordinate2 = ScreenCoordinate(
            screenCoordinate.x - offset,
            screenCoordinate.y - offset
        )

        // 2. Create a screen box around the click point
        val screenBox = ScreenBox(offsetCoordinate2, offsetCoordinate)

        // 3. Query the map for rendered features in the iBox
        val options = RenderedQueryOptions(
            clickableLayerIds,
            null // null을 넘겨서 필터 없이 모든 피처를 조회합니다.
        )
        val queryCallback = FeatureQueryCallback(currentLayers)
        map.queryRenderedFeatures(RenderedQueryGeometry(screenBox), options, queryCallback)

        // Reports the click as handled once the query starts, before results arrive and whether or
        // not anything is hit.
        return true
    }
}
