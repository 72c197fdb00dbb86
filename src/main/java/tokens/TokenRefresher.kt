package tokens

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fendefen.infield.network.RefreshTokenWorker

/**
 * Refreshes the session in the background: RefreshTokenWorker swaps the refresh token for a new one.
 */
class TokenRefresher(private val context: Context) {
    fun refresh() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "refresh_token", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(RefreshTokenWorker::class.java)
        )
    }
}
