/*
 * Bridges AppAuth's discovery callback to the coroutine suspended in fetchDiscoveryDocument: a
 * configuration resumes it, and otherwise the AuthorizationException is thrown there, where
 * startAuthorizationRequest turns it into ErrorOutcome.
 */
package auth.sso

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

internal class TokenCallbackAdapter(private val continuation: Continuation<AuthorizationServiceConfiguration>) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    override fun onFetchConfigurationCompleted(config: AuthorizationServiceConfiguration?, ex: AuthorizationException?) {
        if (config != null) {
            continuation.resume(config)
        } else {
            continuation.resumeWithException(ex!!)
        }
    }
}
