package app.login

import app.network.SdkServices
import auth.AuthManager
import auth.sso.LogoutSsoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Holds the collaborators that logoutCoroutine reads. It creates none of them.
 */
class AuthDependencies(
    val logoutSsoUseCase: LogoutSsoUseCase,
    val loginManager: SessionTokenRepository,

    val applicationScope: CoroutineScope,
    val fendefenSdk: SdkServices
) {
    /** Ends the session: the stored tokens are dropped at once, SSO logout and revoke run in the background. */
    fun logout() {
        val token = loginManager.token
        loginManager.clear()
        GlobalContext.get().get<AuthManager>().listener?.invoke(false)
        applicationScope.launch { logoutCoroutine(this@AuthDependencies, token) }
    }
}
