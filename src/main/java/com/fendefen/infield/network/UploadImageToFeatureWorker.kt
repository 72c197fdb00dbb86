/*
 * Background job that uploads one image file to a feature, identified by its project, mission and
 * feature ids from the job's input data. It runs on the IO dispatcher and retries failed uploads a
 * limited number of times.
 */
package com.fendefen.infield.network

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import vector.domain.AddImageToFeatureUseCase
import vector.domain.FeatureImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.util.concurrent.CancellationException

class UploadImageToFeatureWorker(
    context: Context, params : WorkerParameters,
) : CoroutineWorker(context.applicationContext, params), KoinComponent {

    private val uploadService: AddImageToFeatureUseCase by inject()

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // If any of the four input keys is missing, the job fails at once without
                // retrying, since a rerun would get the same input.
                val projectId = inputData.getString("project_id") ?: return@withContext Result.failure()
                val missionId = inputData.getString("mission_id") ?: return@withContext  Result.failure()
                val featureId = inputData.getString("feature_id") ?: return@withContext  Result.failure()
                val filePath = inputData.getString("file_path") ?: return@withContext  Result.failure()
                val imageFile = FeatureImage(File(filePath))
                uploadService.addImage(imageFile, projectId, missionId, featureId)
                Result.success()
            } catch (c: CancellationException){
                throw c
            }catch (e: Exception) {
                Log.e("UploadImageToFeatureWorker", "doWork: error")
                e.printStackTrace()
                // The attempt count starts at 0, so attempts 0 and 1 retry and the third attempt's
                // error ends the job.
                if (runAttemptCount < 2) Result.retry() else Result.failure()
            }
        }
}
