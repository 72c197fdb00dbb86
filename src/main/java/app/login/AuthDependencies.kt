package app.login

import app.network.SdkServices
import auth.sso.LogoutSsoUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the collaborators that logoutCoroutine reads. It creates none of them.
 */
class AuthDependencies(
    val logoutSsoUseCase: LogoutSsoUseCase,
    val loginManager: SessionTokenRepository,

    val applicationScope: CoroutineScope,
    val fendefenSdk: SdkServices
)
