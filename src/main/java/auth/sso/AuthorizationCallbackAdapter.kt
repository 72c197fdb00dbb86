/*
 * Bridges AppAuth's token-request callback to a suspended coroutine: a response resumes it with
 * the TokenResponse, and otherwise the AuthorizationException is thrown from the suspended call,
 * where onActivityResult turns it into Failed.
 */
package auth.sso

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

internal class AuthorizationCallbackAdapter(private val continuation: Continuation<TokenResponse>) : AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(resp: TokenResponse?, ex: AuthorizationException?) {
        if (resp != null) {
            continuation.resume(resp)
        } else {
            continuation.resumeWithException(ex!!)
        }
    }
}
