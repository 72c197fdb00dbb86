package app.datasets;

import app.network.Timeout;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import com.fendefen.sdk.common.PaginatedResponse;
import com.fendefen.sdk.datasets.model.CreateImageDatasetRequest;
import com.fendefen.sdk.datasets.model.Dataset;
import com.fendefen.sdk.datasets.model.DeleteDatasetsRequest;
import com.fendefen.sdk.datasets.model.DescribeDatasetRequest;
import com.fendefen.sdk.datasets.model.ImageDataset;
import com.fendefen.sdk.datasets.model.SearchDatasetsRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

import kotlin.Unit;

public interface DatasetService {

    @POST("data-manager/search-datasets")
    Object searchDatasets(
        @Body SearchDatasetsRequest request,
        Continuation<? super PaginatedResponse<Dataset>> continuation
    );

    @POST("data-manager/create-dataset")
    Object createDataset(
        @Body CreateImageDatasetRequest request,
        Continuation<? super ImageDataset> continuation
    );

    @POST("data-manager/describe-dataset")
    Object describeDataset(
        @Body DescribeDatasetRequest request,
        Continuation<? super Dataset> continuation
    );

    /**
     * The delete call gives no content back, only Unit once it completes.
     */
    @POST("data-manager/delete-datasets")
    Object deleteDatasets(@Body DeleteDatasetsRequest request, Continuation<? super Unit> continuation);

    /**
     * The target dataset, file name, component and checksum travel as query parameters, the data
     * as a multipart body. A per-call Timeout is attached as the request tag.
     */
    @POST("data-manager/upload-component")
    Object uploadComponent(
        @Query("dataset") String dataset,
        @Query("filename") String filename,
        @Query("component") String component,
        @Query("checksum") String checksum,
        @Body MultipartBody body,
        @Tag Timeout timeout,
        Continuation<? super Unit> continuation
    );
}
