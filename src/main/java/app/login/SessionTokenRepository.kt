/*
 * Adapts the token store to the API client interface. Token reads pass straight through, saveToken
 * turns a relative lifetime into an absolute expiry, and user data goes to the expiry policy.
 */
package app.login

import app.network.ApiClient
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.users.model.User

/**
 * SDK token manager, backed by the token storage
 */
class SessionTokenRepository(
    private val storage: TokenStore,
    private val expiryPolicy: UserListener,
) : ApiClient {

    override val token: String?
        get() = storage.token

    override val refreshToken: String?
        get() = storage.refreshToken

    override fun saveToken(authenticationToken: AuthenticationToken) {
        // expiresIn is taken as seconds, so 3600 gives 3,600,000 ms, which is added to the current
        // clock.
        val expiryMs = authenticationToken.expiresIn * 1000
        val expirationTime = System.currentTimeMillis() + expiryMs
        storage.store(
            authenticationToken.accessToken,
            authenticationToken.refreshToken,
            expirationTime
        )
    }

    fun saveUser(user: User) = expiryPolicy.setUser(user)

    fun clear() = storage.clear()
}
