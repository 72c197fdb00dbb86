/*
 * Declares the data-manager endpoints as Retrofit suspend calls, each a POST under the same path
 * prefix. Search, create and describe return the parsed response, search results arriving
 * paginated. Delete and upload return nothing.
 */
package app.datasets

import app.network.Timeout

import okhttp3.MultipartBody

import com.fendefen.sdk.common.PaginatedResponse
import com.fendefen.sdk.datasets.model.CreateImageDatasetRequest
import com.fendefen.sdk.datasets.model.Dataset
import com.fendefen.sdk.datasets.model.DeleteDatasetsRequest
import com.fendefen.sdk.datasets.model.DescribeDatasetRequest
import com.fendefen.sdk.datasets.model.ImageDataset
import com.fendefen.sdk.datasets.model.SearchDatasetsRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

interface DatasetService {

    @POST("data-manager/search-datasets")
    suspend fun searchDatasets(
        @Body request: SearchDatasetsRequest
    ): PaginatedResponse<Dataset>

    @POST("data-manager/create-dataset")
    suspend fun createDataset(
        @Body request: CreateImageDatasetRequest
    ): ImageDataset

    @POST("data-manager/describe-dataset")
    suspend fun describeDataset(
        @Body request: DescribeDatasetRequest
    ): Dataset

    @POST("data-manager/delete-datasets")
    suspend fun deleteDatasets(@Body request: DeleteDatasetsRequest)

    /**
     * The dataset, file name, component and checksum go as query parameters and the file as a
     * multipart body. The Timeout is attached as a request tag, so it travels with this one call.
     */
    @POST("data-manager/upload-component")
    suspend fun uploadComponent(
        @Query("dataset") dataset: String,
        @Query("filename") filename: String,
        @Query("component") component: String,
        @Query("checksum") checksum: String,
        @Body body: MultipartBody,
        @Tag timeout: Timeout
    )
}
