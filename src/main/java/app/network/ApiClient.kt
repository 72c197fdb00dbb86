package app.network

import com.fendefen.sdk.auth.model.AuthenticationToken

/** The session's tokens as the network layer reads and renews them. */
interface ApiClient {
    val token: String?
    val refreshToken: String?
    fun saveToken(authenticationToken: AuthenticationToken)
}
