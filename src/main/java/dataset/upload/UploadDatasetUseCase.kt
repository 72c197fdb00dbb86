/*
 * Creates an image dataset on the server for a local file, then uploads the file's bytes as that
 * dataset's component. createAndUploadDataset runs the two steps in that order because the upload
 * needs the id returned by creation. It turns any failure except cancellation into null.
 * uploadFiles repeats this for each file, collecting the ids and deleting each file that
 * succeeded.
 */
package dataset.upload

import datasets.DatasetClient
import androidx.exifinterface.media.ExifInterface
import android.util.Log
import app.network.Timeout
import com.fendefen.sdk.datasets.model.CreateDatasetImageComponent
import com.fendefen.sdk.datasets.model.CreateImageDatasetRequest
import com.fendefen.sdk.datasets.model.ImageDataset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.CancellationException

class UploadDatasetUseCase(private val datasetsClient: DatasetClient) {

    suspend fun createAndUploadDataset(project: String, mission: String, file: File): String? {
        try {
            val datasetResponse = buildImageDatasetRequest(file = file, project = project, mission = mission)
            val datasetId = datasetResponse.id

            uploadFile(file, datasetId)
            return datasetId
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; every other error is
            // logged and reported as null.
            if(e is CancellationException) {
                throw e
            }
            Log.d("UploadDatasetUseCase", "Error createAndUploadDataset: $e")
            return null
        }
    }

    suspend fun buildImageDatasetRequest(file: File, project: String, mission: String): ImageDataset {
        var name = file.name
        // Only the last extension is stripped, so "a.b.jpg" becomes "a.b", and a name without a
        // dot is kept whole.
        val extSeparatorPos: Int = name.lastIndexOf(".")
        if(extSeparatorPos != -1) {
            name = name.substring(0, extSeparatorPos)
        }

        val exifOrientationReader = ExifInterface(file)
        // The orientation defaults to 0 when the tag is absent, and takeIf maps that 0 to null so
        // no orientation value is sent.
        val exifOrientation = exifOrientationReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0).takeIf { it != 0 }

        val request = CreateImageDatasetRequest(
            name = name,
            project = project,
            mission = mission,
            geometry = null,
            flight = null,
            width = null,
            height = null,
            exifOrientation = exifOrientation,
            components = listOf(
                CreateDatasetImageComponent()
            )
        )

        return datasetsClient.datasetService.createDataset(request)
    }

    suspend fun uploadFile(file: File, datasetId: String) {
        val fileName = file.name
        // MD5 of the file content as a 32-digit hex string
        val fileMd5 = FileInputStream(file).use { stream ->
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8192)
            while (true) {
                val read = stream.read(buffer)
                // read returns -1 at the end of the stream, which ends the loop.
                if (read <= 0) break
                digest.update(buffer, 0, read)
            }
            // Signum 1 keeps the digest positive, and %032x pads with leading zeros so a digest
            // that starts with zero bytes still gives 32 digits.
            String.format("%032x", BigInteger(1, digest.digest()))
        }

        val fileRequest = file.asRequestBody("application/octet-stream".toMediaType())

        datasetsClient.datasetService.uploadComponent(
            datasetId = datasetId,
            fileName = fileName,
            sourceFormat = "image",
            fileMd5 = fileMd5,
            fileRequestBody = fileRequest,
            uploadTimeout = Timeout(120_000, 120_000)
        )
    }

    suspend fun uploadFiles(project: String, mission: String, files: List<File>): List<String> {
        val datasetsIds = mutableListOf<String>()

        for(fileToUpload in files) {
            val datasetId = createAndUploadDataset(project = project, mission = mission, file = fileToUpload)
            if(datasetId != null) {
                // A file is deleted only after both steps succeed; failed files stay on disk and
                // add no id, so the result may be shorter than files.
                fileToUpload.delete()
                datasetsIds.add(datasetId)
            }
        }

        return datasetsIds
    }
}
