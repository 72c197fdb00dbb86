package gcp

import com.mapbox.geojson.FeatureCollection

/** A GCP dataset of the mission with its points. */
data class Gcp(val id: String, val featureCollection: FeatureCollection) {
    val geometry get() = featureCollection
}

/** The name MissionData gives [Gcp]. */
typealias GcpDataset = Gcp
