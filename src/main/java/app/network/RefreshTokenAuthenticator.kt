/*
 * Answers server authentication challenges for Bearer-authorised requests by retrying with a newer
 * token. Under a lock, it reuses a token that another thread has already stored, and asks the
 * refresher only when the stored token is null or is the one that just failed.
 */
package app.network

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class RefreshTokenAuthenticator(
    private val tokenStore: app.network.ApiClient,
    private val refreshTokenSource: TokenRefresher,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Counts this response and all the prior ones; a third attempt (count 3) is abandoned.
        val responseCount = generateSequence(seed = response) { it.priorResponse }.count()
        if (response.request.header("Authorization")?.startsWith("Bearer") != true ||  responseCount > 2) {
            return null
        }
        synchronized(this) {
            val newToken = tokenStore.token
            val tokenHasNotBeenRefreshed = response.request.header("Authorization") == "Bearer $newToken"
            if (tokenHasNotBeenRefreshed||newToken==null) {
                // Blocks until the token has been refreshed
                return runBlocking {
                    // If the refresh yields null, authenticate returns null and the failed
                    // response goes back to the caller.
                    val refreshedToken = refreshTokenSource.refreshToken() ?: return@runBlocking null
                    response.request.newBuilder()
                        .header("Authorization", "Bearer $refreshedToken")
                        .build()
                }
            }
            return (response.request.newBuilder()
                .header("Authorization", "Bearer $newToken")
                .build())
        }
    }
}
