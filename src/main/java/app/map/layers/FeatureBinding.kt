package app.map.layers

import com.mapbox.geojson.Feature

/**
 * The layers of one source that answer map clicks, and what a click on one of their features does.
 */
class FeatureBinding(val layerIds: List<String>, val onFeatureClick: (Feature) -> Unit)
