/*
 * Runs single sign-on in two calls. startLoginSso first requests a logout and returns that outcome
 * unless the user is already logged out; it then discovers the realm's endpoints and returns an
 * intent for the authorization page. onActivityResult reads the response from the returned intent
 * and swaps the code for tokens through AppAuth. It then swaps the access token for the app's own
 * token through the auth API. The end-session endpoint and the ID token are written to
 * ssoAuthStateStorage along the way.
 */
package auth.sso

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.network.SdkServices
import auth.sso.LogoutSsoUseCase.LogoutOutcome
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.auth.model.ExchangeTokenRequest
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import org.json.JSONException

internal class LoginSsoUseCase(
        appContext: Context,
        private val config: SdkServices,
        private val ssoAuthStateStorage: SsoAuthStateStorage,
        private val logoutSsoUseCase: LogoutSsoUseCase,
        private val redirectUri: Uri) {

    /**
     * Built from appAuthConfiguration as it stands at construction, so later changes to that
     * variable reach discovery but not this service.
     */
    val authService = AuthorizationService(appContext, appAuthConfiguration)

    /**
     * Returns null only when logout reports LoggedOutOutcome, which lets the login go on;
     * startLoginSso hands any other result back unchanged.
     */
    suspend fun ensureLoggedOut(): StartLoginResult.LogoutOutcome? {
        logoutSsoUseCase.logout().let { logoutOutcome ->
            return when (logoutOutcome) {
                LogoutOutcome.ErrorOutcome -> {
                    StartLoginResult.LogoutOutcome.LoggedOutOutcome
                }
                LogoutOutcome.LoggedInOutcome -> {
                    StartLoginResult.LogoutOutcome.LoggedInOutcome
                }
                LogoutOutcome.LoggedOutOutcome -> {
                    // ignore
                    null
                }
            }
        }
    }

    /**
     * A null intent means no result came back, and it counts as Failed.
     */
    suspend fun onActivityResult(intent: Intent?): LoginSsoResult {
        if (intent == null) {
            return LoginSsoResult.Failed
        }

        // Both extras are read as JSON; malformed JSON throws IllegalArgumentException out of this
        // method rather than giving Failed, because this parsing sits outside the try below.
        val authResp: AuthorizationResponse? = if (intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            try {
                AuthorizationResponse.jsonDeserialize(
                        intent.getStringExtra("net.openid.appauth.AuthorizationResponse")!!)
            } catch (ex: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", ex)
            }
        } else {
            null
        }

        val authEx: AuthorizationException? = if (intent.hasExtra("net.openid.appauth.AuthorizationException")) {
            try {
                AuthorizationException.fromJson(
                        intent.getStringExtra("net.openid.appauth.AuthorizationException")!!)
            } catch (ex: JSONException) {
                throw IllegalArgumentException("Intent contains malformed exception data", ex)
            }
        } else {
            null
        }

        // When neither extra is present, authEx is null as well, so that case also ends as Failed.
        if (authResp == null) {

            // the flow was cancelled by the user
            if (authEx == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                return LoginSsoResult.Cancelled

                // the flow was cancelled by the application programmatically
            } else if (authEx == AuthorizationException.GeneralErrors.PROGRAM_CANCELED_AUTH_FLOW) {
                return LoginSsoResult.Cancelled
            }

            // any other error fails the login
            return LoginSsoResult.Failed
        }

        // start the token exchange request
        var subjectToken: String? = null
        // Any exception from the two exchanges or from storage is reported as Failed.
        try {
            var codeRequest = authResp.createTokenExchangeRequest()
            val tokenExchangeResp = performCodeExchange(authService, codeRequest)
            // A response without an access token gives Failed before anything is stored.
            subjectToken = tokenExchangeResp.accessToken ?: return LoginSsoResult.Failed

            // The ID token is stored before the second exchange, so it stays stored even when that
            // exchange fails.
            ssoAuthStateStorage.setIdToken(tokenExchangeResp.idToken)

            // Token-exchange grant: the SSO access token is the subject, sent with the API's
            // client id and secret.
            val request = ExchangeTokenRequest(
                    config.authApi.clientId,
                    config.authApi.clientSecret,
                    "urn:ietf:params:oauth:grant-type:token-exchange",
                    subjectToken,
                    "Bearer")
            val authenticationToken = config.authApi.api.exchangeToken(request)

            return LoginSsoResult.Authenticated(authenticationToken)
        } catch (ex: Exception) {
            return LoginSsoResult.Failed
        }
    }

    /**
     * The logout outcomes that stop a login, plus IntentRedirect, which holds the intent to
     * launch.
     */
    internal sealed class StartLoginResult {
        internal sealed class LogoutOutcome : StartLoginResult() {
            object ErrorOutcome : LogoutOutcome()
            object LoggedInOutcome : LogoutOutcome()
            object LoggedOutOutcome : LogoutOutcome()
        }

        class IntentRedirect(val intent: Intent?) : StartLoginResult()
    }

    internal sealed class LoginSsoResult {
        class Authenticated(val authenticationToken: AuthenticationToken) : LoginSsoResult()
        object Cancelled : LoginSsoResult()
        object Failed : LoginSsoResult()
    }

    suspend fun startLoginSso(
            baseUrl: String,
            realm: String,
            loginHint: String?,
            kcIdpHint: String?): StartLoginResult {
        ensureLoggedOut()?.let { outcome ->
            return outcome
        }

        val additionalParams = LinkedHashMap<String, String>()
        kcIdpHint?.let {
            additionalParams["kc_idp_hint"] = it
        }

        return startAuthorizationRequest(baseUrl, realm, loginHint, additionalParams)
    }

    private suspend fun startAuthorizationRequest(baseUrl: String, realm: String, loginHint: String?, additionalParams: LinkedHashMap<String, String>): StartLoginResult {
        try {
            // For base URL B and realm "acme", the URI is B/auth/realms/acme and the client id is
            // "acme-mobile".
            val authorizationUri = buildAuthorizationUri(baseUrl, realm)
            val clientId = "$realm-mobile"

            // Retrieve configuration about the provider (get endpoint URL)
            val serviceConfig = fetchDiscoveryDocument(authorizationUri)
            // Stored before the request is built; it is null when the discovery document names no
            // end-session endpoint.
            ssoAuthStateStorage.setEndSessionEndpoint(serviceConfig.endSessionEndpoint?.toString())

            val authRequestBuilder = AuthorizationRequest.Builder(
                    serviceConfig,
                    clientId,
                    ResponseTypeValues.CODE,
                    redirectUri)
            loginHint?.let {
                authRequestBuilder.setLoginHint(loginHint)
            }

            // prompt=login asks the server to show its sign-in page even when it already holds a
            // session.
            authRequestBuilder.setPrompt("login")

            authRequestBuilder.setAdditionalParameters(additionalParams)
            // The openid scope makes the server return the ID token that onActivityResult stores.
            authRequestBuilder.setScopes(listOf("openid"))

            var authRequest = authRequestBuilder.build()

            var authIntent2 = authService.getAuthorizationRequestIntent(authRequest)
            return StartLoginResult.IntentRedirect(authIntent2)
        } catch (x: Exception) {
            // Any exception in these steps, such as a malformed base URL or a failed discovery,
            // gives ErrorOutcome.
            return StartLoginResult.LogoutOutcome.ErrorOutcome
        }
    }

}
