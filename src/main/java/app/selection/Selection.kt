/*
 * Each case carries the ids that FeatureSelection copies into its selection flows.
 */
package app.selection

import vector.map.MapVector

/** What a click on the map selected. */
sealed interface Selection {
    data class AnnotationDetails(val annotationId: String) : Selection
    /**
     * Only gcpId reaches the selection state; datasetId is carried along unused there.
     */
    data class GcpDetails(val datasetId: String, val gcpId: String) : Selection
    data class VectorFeature(val vector: MapVector, val featureId: String) : Selection
    data class FlightImage(val flightId: String, val imageId: String) : Selection
}
