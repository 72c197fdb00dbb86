/*
 * Caches histogram results per collection and attribute: buildHistogram looks up a CacheKey, and
 * on a miss requests the histogram from the features client and stores it.
 */
package app.data

import com.fendefen.sdk.features.model.BuildHistogramRequest
import map.features.FeaturesClient
import map.histogram.HistogramResult
import java.util.concurrent.ConcurrentHashMap

class HistogramRepository(
    private val featuresClient: FeaturesClient
) {
    private val histogramCache = ConcurrentHashMap<CacheKey, HistogramResult>()

    suspend fun buildHistogram(collectionId: String, attribute: String): HistogramResult {
        val cacheKey = CacheKey(collectionId = collectionId, attribute = attribute)
        histogramCache[cacheKey]?.let {
            return it
        }

        return BuildHistogramRequest(
            attribute = attribute,
            collectionId = collectionId
        ).let {
            // If this call throws, the also block never runs, so nothing is cached and the next
            // call asks the service again.
            featuresClient.service.buildHistogram(it)
        }.also { result ->
            histogramCache[cacheKey] = result
        }
    }
}
