/*
 * Tracks the ingestion status of remote datasets through the layer API, mapping status strings to
 * three outcomes and caching each result by dataset id. describeDataset polls and notifies the
 * request's listener on the main thread once a dataset is OK, while awaitDatasetReady polls inline
 * and returns a final status. Both share the cache and each request's attempt counter and pending
 * flag, either of which can end polling early.
 */
package annotation

import com.fendefen.sdk.datasets.model.DescribeDatasetRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import layers.LayerService
import app.network.SdkServices

class RemoteAttachmentStatusListener(val sdk: SdkServices) {

    val statusCache = ResultHolder()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Any string not listed, including an unrecognised server value, maps to FAILED, which stops
     * polling.
     */
    private fun String.toAttachmentStatus(): AttachmentStatus = when (this) {
        "completed",
        "skipped",
        -> AttachmentStatus.OK
        "pending",
        "processing",
        -> AttachmentStatus.PROCESSING
        else -> AttachmentStatus.FAILED
    }

    // Polls the dataset ingestion status every 10 seconds while it is processing, up to 10 attempts.
    suspend fun describeDataset(datasetRequest: DatasetRequest) {
        // Each round fetches once and, if still processing, waits and calls itself with attempts
        // raised by one; starting from attempts 0 that gives up to 11 fetches.
        try {
            val dataset = (sdk.layerApi.service as LayerService).describeDataset(
                request = DescribeDatasetRequest(id = datasetRequest.datasetId),
            )

            val status = dataset.ingestion.status.toAttachmentStatus()
            // The cache is written before any return, so a later awaitDatasetReady can answer
            // READY without a network call.
            statusCache.store[datasetRequest.datasetId] = status

            if (status == AttachmentStatus.OK) {
                // The listener callback is switched to the main dispatcher and is skipped while
                // the request is pending.
                withContext(Dispatchers.Main) {
                    if (!datasetRequest.pending) {
                        datasetRequest.listener?.onRemoteStatusChanged()
                    }
                }
            }

            // OK, FAILED, the attempt cap or a pending request all end polling here.
            if (status != AttachmentStatus.PROCESSING ||
                datasetRequest.attempts >= 10 ||
                datasetRequest.pending
            ) {
                return
            }

            delay(10 * 1000)

            // Pending is checked again after the wait, so a request marked pending during the
            // delay gets no further fetch.
            if (!datasetRequest.pending) {
                datasetRequest.attempts++
                describeDataset(datasetRequest)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop; any other exception ends polling
            // with no result beyond what is cached.
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * A cached OK returns READY at once and still notifies the listener if not pending; otherwise
     * this polls until OK, FAILED, the cap or pending.
     */
    suspend fun awaitDatasetReady(datasetRequest: DatasetRequest): DatasetStatus {
        try {
            if (statusCache.store[datasetRequest.datasetId] == AttachmentStatus.OK) {
                if (!datasetRequest.pending) {
                    datasetRequest.listener?.onRemoteStatusChanged()
                }

                return DatasetStatus.DATASET_READY
            }

            var dataset = (sdk.layerApi.service as LayerService).describeDataset(DescribeDatasetRequest(datasetRequest.datasetId))

            while (true) {
                val status = dataset.ingestion.status.toAttachmentStatus()
                statusCache.store[datasetRequest.datasetId] = status

                if (status == AttachmentStatus.OK) {
                    return DatasetStatus.DATASET_READY
                } else if (status == AttachmentStatus.FAILED) {
                    return DatasetStatus.DATASET_ERROR
                }

                // Attempts rise after each wait; starting from 0 the loop fetches at most 10
                // times, about 100 seconds of waiting, before giving up.
                delay(10 * 1000)
                datasetRequest.attempts++

                if (status != AttachmentStatus.PROCESSING || datasetRequest.attempts >= 10 || datasetRequest.pending) {
                    break
                }

                dataset = (sdk.layerApi.service as LayerService).describeDataset(DescribeDatasetRequest(datasetRequest.datasetId))
            }

            // Reached only after the loop breaks on the attempt cap or a pending request.
            return DatasetStatus.GET_STATUS_TIMEOUT
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }

        // Any non-cancellation exception from the API calls ends up here as GET_STATUS_ERROR.
        return DatasetStatus.GET_STATUS_ERROR
    }
}
