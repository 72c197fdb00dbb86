/*
 * Reads a GCP dataset's points by describing the dataset through the layer API and decoding its
 * properties with Moshi.
 */
package app.gcp.data

import com.fendefen.infield.gcp.data.GcpProperties
import com.fendefen.sdk.datasets.model.DescribeDatasetRequest
import com.fendefen.sdk.datasets.model.FileDataset
import com.mapbox.geojson.FeatureCollection
import com.squareup.moshi.Moshi
import datasets.DatasetApi
import gcp.Gcp
import layers.LayerService

/** The GCP points of a GCP dataset, kept in the dataset's properties. */
class GcpRepository(private val layerApi: DatasetApi, private val moshi: Moshi) {
    suspend fun getGcp(datasetId: String): Gcp {
        // A service that is not a LayerService, or a dataset that is not a FileDataset, ends in a
        // ClassCastException.
        val dataset = (layerApi.service as LayerService).describeDataset(DescribeDatasetRequest(datasetId)) as FileDataset
        val properties = moshi.adapter(GcpProperties::class.java).fromJsonValue(dataset.properties)
        // Properties that decode to null or lack geometry give an empty feature collection.
        return Gcp(datasetId, properties?.geometry ?: FeatureCollection.fromFeatures(emptyList()))
    }
}
