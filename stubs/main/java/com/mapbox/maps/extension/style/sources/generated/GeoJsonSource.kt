// Stand-in for the Mapbox Maps SDK (GeoJSON source), which is not served on Maven Central. It
// draws nothing; it keeps the features the app sets, which rendered-feature queries answer from.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId) {
    internal var geoJsonFeatures: List<Feature> = emptyList()

    fun featureCollection(featureCollection: FeatureCollection) {
        geoJsonFeatures = featureCollection.features().orEmpty()
    }

    fun geometry(geometry: Geometry) {
        geoJsonFeatures = listOf(Feature.fromGeometry(geometry))
    }
}

fun geoJsonSource(id: String) = GeoJsonSource(id)
