/*
 * Background job that renews the authentication token from the stored refresh token and the
 * configured client credentials. It saves the new token only if the stored refresh token has not
 * changed meanwhile.
 */
package com.fendefen.infield.network

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.network.ApiClient
import auth.AuthConfig
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.auth.model.RefreshTokenRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshTokenWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context.applicationContext, params), KoinComponent {
    private val authConfig: AuthConfig by inject()
    private val tokenStore: ApiClient by inject()

    override suspend fun doWork(): Result {
        Log.d("RefreshTokenWorker", "doWork: called")
        // With no stored refresh token there is nothing to renew, so the job fails permanently
        // instead of retrying.
        return tokenStore.refreshToken?.let {
            // A null result means the request threw, which is treated as transient and left to
            // WorkManager's retry policy.
            val token = requestRefreshToken(it) ?: return Result.retry()
            // Signed out (or another user signed in) while the renewal was under way: the renewed token is not theirs.
            if (tokenStore.refreshToken != it) return Result.success()
            tokenStore.saveToken(token)
            Log.d("RefreshTokenWorker", "doWork: called and SUCCESS ")
            Result.success()
        } ?: Result.failure()
    }

    /**
     * Any exception is logged and turned into null, so the caller never sees the error itself.
     */
    private suspend fun requestRefreshToken(refresh: String): AuthenticationToken? {
        return try {
            // Sends the client id, client secret and refresh token together in one request to the
            // config's api.
            return authConfig.run {
                val client = authConfig.clientSecret
                val user = authConfig.clientId
                api.refreshToken(RefreshTokenRequest(user, client, refresh))
            }
        } catch (exception: Exception) {
            Log.d("RefreshTokenWorker", "requestRefreshToken exception $exception")
            null
        }
    }
}
