package datasets

import app.datasets.DatasetService
import app.network.Timeout
import com.fendefen.sdk.datasets.model.CreateImageDatasetRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Holds the dataset service (or, for SdkServices.layerApi, the layer service). */
class DatasetApi(val service: Any) {
    val datasetService: DatasetCalls get() = DatasetCalls(service as DatasetService)

    class DatasetCalls(private val service: DatasetService) {
        suspend fun createDataset(request: CreateImageDatasetRequest) = service.createDataset(request)

        /** Sends the file as the one part ("file") of a multipart form. */
        suspend fun uploadComponent(
            datasetId: String, fileName: String, sourceFormat: String, fileMd5: String,
            fileRequestBody: RequestBody, uploadTimeout: Timeout,
        ) = service.uploadComponent(
            datasetId, fileName, sourceFormat, fileMd5,
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", fileName, fileRequestBody).build(),
            uploadTimeout,
        )
    }
}

typealias DatasetClient = DatasetApi
