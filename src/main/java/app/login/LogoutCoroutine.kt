package app.login

import com.fendefen.sdk.auth.model.RevokeTokenRequest

suspend fun logoutCoroutine(
    deps: AuthDependencies,
    token: String?
) {
    deps.logoutSsoUseCase.execute()

    // Also revoke the token on the server, ignoring any failure
    if (token == null) return
    // Revocation failures are swallowed. SSO logout has already run either way.
    runCatching {
        deps.fendefenSdk.authApi.api.revokeToken(RevokeTokenRequest(token))
    }
}
