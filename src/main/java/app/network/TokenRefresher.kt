package app.network

import auth.AuthConfig
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.auth.model.RefreshTokenRequest
import com.fendefen.sdk.auth.model.RevokeTokenRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TokenRefresher(
    private val config: AuthConfig,
    private val tokenStore: ApiClient,
) {

    private val mutex = Mutex()
    suspend fun refreshToken(): String? {
        // Without a stored access token there is nothing to refresh.
        val oldAccessToken = tokenStore.token ?: return null

        // Ensure one refresh at a time
        mutex.withLock {
            try {
                // Another caller refreshed while this one waited for the mutex, so its stored
                // token is returned instead of refreshing again.
                if (oldAccessToken != tokenStore.token) {
                    return tokenStore.token
                }
                val refreshToken = tokenStore.refreshToken ?: return null
                val refreshRequest = RefreshTokenRequest(
                    clientId = config.clientId,
                    clientSecret = config.clientSecret,
                    refreshToken = refreshToken
                )
                val newAuthToken: AuthenticationToken = config.api.refreshToken(refreshRequest)
                // The session changed while the renewal was under way (signed out, another user signed in): the
                // renewed token is not its own, so the stored one is returned, as for a caller that waited above.
                if (oldAccessToken != tokenStore.token) return tokenStore.token
                // The new token is stored before the old one is revoked, and revocation errors are
                // ignored.
                tokenStore.saveToken(newAuthToken)
                tryRevokeToken(oldAccessToken)
                return newAuthToken.accessToken
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
                // A failed refresh yields no token
                return null
            }
        }
    }

    private suspend fun tryRevokeToken(token: String?) {
        try {
            token?.let { config.api.revokeToken(RevokeTokenRequest(it)) }
        } catch (_: Throwable) {
            // We don't care about the result
        }
    }
}
