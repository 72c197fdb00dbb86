/*
 * Retrofit service that posts a DescribeDatasetRequest to data-manager and returns the described
 * Dataset.
 */
package layers

import com.fendefen.sdk.datasets.model.DescribeDatasetRequest
import com.fendefen.sdk.datasets.model.Dataset
import retrofit2.http.Body
import retrofit2.http.POST

interface LayerService {
    @POST("data-manager/describe-dataset")
    suspend fun describeDataset(@Body request: DescribeDatasetRequest): Dataset
}
