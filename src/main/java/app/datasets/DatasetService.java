/*
 * Declares the dataset endpoints as annotated POST calls whose paths share the data-manager
 * prefix. Each method takes a trailing Continuation and returns Object, the shape a Kotlin suspend
 * function has when seen from Java. Search, create, describe and delete send a request object as
 * the body, while component upload puts its identifying values in the query string.
 */
package app.datasets;

import app.network.Timeout;

import async.Continuation;

import body.MultipartBody;

import com.fendefen.sdk.common.PaginatedResponse;
import com.fendefen.sdk.datasets.model.CreateImageDatasetRequest;
import com.fendefen.sdk.datasets.model.DeleteDatasetsRequest;
import com.fendefen.sdk.datasets.model.DescribeDatasetRequest;
import com.fendefen.sdk.datasets.model.ImageDataset;
import com.fendefen.sdk.datasets.model.SearchDatasetsRequest;

import http.Body;
import http.HttpPost;
import http.QueryParam;
import http.RequestTag;

import lang.Unit;

public interface DatasetService {

    @HttpPost("data-manager/search-datasets")
    Object searchDatasets(
        @Body SearchDatasetsRequest request,
        Continuation<? super PaginatedResponse<com.fendefen.sdk.datasets.model.a_2>> continuation
    );

    @HttpPost("data-manager/create-dataset")
    Object createDataset(
        @Body CreateImageDatasetRequest request,
        Continuation<? super ImageDataset> continuation
    );

    @HttpPost("data-manager/describe-dataset")
    Object describeDataset(
        @Body DescribeDatasetRequest request,
        Continuation<? super com.fendefen.sdk.datasets.model.a_2> continuation
    );

    @HttpPost("data-manager/delete-datasets")
    Object deleteDatasets(@Body DeleteDatasetsRequest request, Continuation<? super Unit> continuation);

    /**
     * The checksum travels as a query parameter beside the multipart body, and the Timeout is
     * attached as a request tag rather than sent to the server.
     */
    @HttpPost("data-manager/upload-component")
    Object uploadComponent(
        @QueryParam("dataset") String dataset,
        @QueryParam("filename") String filename,
        @QueryParam("component") String component,
        @QueryParam("checksum") String checksum,
        @Body MultipartBody body,
        @RequestTag Timeout timeout,
        Continuation<? super Unit> continuation
    );
}
