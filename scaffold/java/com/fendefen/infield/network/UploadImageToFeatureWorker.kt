// SCAFFOLD (never lands on main): skeleton of annot's UploadImageToFeatureWorker
package com.fendefen.infield.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class UploadImageToFeatureWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = TODO()
}
