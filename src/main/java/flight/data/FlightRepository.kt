package flight.data

import datasets.DatasetClient
import paging.fetchAllPages
import app.datasets.DatasetSearchProvider
import com.fendefen.sdk.datasets.model.FilterDatasets
import com.fendefen.sdk.datasets.model.ImageDataset
import com.fendefen.sdk.filter.FilterEqual
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import java.util.concurrent.ConcurrentHashMap

/**
 * Repository pour les donnees de vol et datasets image.
 * Evite les appels API redondants via cache local.
 */
class FlightRepository(
    private val datasetsClient: DatasetClient
) {
    // Cache des donnees par flightId
    private val flightCache = ConcurrentHashMap<String, FlightData>()

    /**
     * Recupere les datasets image depuis l'API.
     */
    suspend fun queryImageDatasets(flightId: String): List<ImageDataset> {
        val builder = FilterDatasets.Builder()
        builder.flight = FilterEqual(flightId)
        // The flight id filter from builder.flight and an equality filter on "image" are the only
        // filters set; all others stay null.
        val filterDatasets = FilterDatasets(null, null, builder.flight, null, null, FilterEqual("image"), null)
        val datasets = fetchAllPages(
            0,
            executor = DatasetSearchProvider(filterDatasets, datasetsClient)
        )
        // Results that are not ImageDataset are dropped, so the list can be shorter than the
        // fetched result.
        return datasets.filterIsInstance<ImageDataset>()
    }

    /**
     * Charge et structure les donnees de vol.
     * Utilise le cache si disponible.
     */
    suspend fun getFlightData(flightId: String): FlightData {
        // A cached entry is returned without querying, so later changes to this flight's datasets
        // are not seen by this repository.
        flightCache[flightId]?.let { return it }

        val datasets = queryImageDatasets(flightId)
        // Only the first dataset of each id group is kept. For example, id values x, x, y give two
        // entries.
        val datasetsById = datasets.groupBy { it.id }
            .mapValues { (_, datasetList) -> datasetList.first() }

        // Datasets whose geometry is null get no footprint but stay in imageDatasets. Each feature's id
        // is the dataset id.
        val footprintFeatures = datasetsById.values.mapNotNull { dataset ->
            dataset.geometry?.let { geometry ->
                Feature.fromGeometry(
                    geometry,
                    JsonObject(),
                    dataset.id
                )
            }
        }

        val flightData = FlightData(
            id = flightId,
            imageDatasets = datasetsById,
            featureCollection = FeatureCollection.fromFeatures(footprintFeatures)
        )

        // An empty result is cached as well.
        flightCache[flightId] = flightData
        return flightData
    }
}
