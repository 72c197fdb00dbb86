/*
 * Turns AppAuth's callback calls into suspend functions and builds the realm URI from which the
 * sign-in endpoints are discovered.
 */
package auth.sso

import android.net.Uri
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * AppAuth's settings for every call to the sign-in service (discovery, token requests, logout);
 * the default accepts https only.
 */
var appAuthConfiguration: AppAuthConfiguration = AppAuthConfiguration.DEFAULT

/**
 * Suspends until the token request completes; a failure is thrown from here as an
 * AuthorizationException.
 */
internal suspend fun performCodeExchange(
        service: AuthorizationService,
        request: TokenRequest): TokenResponse {
    return suspendCoroutine { cont ->
        val callback = AuthorizationCallbackAdapter(cont)
        service.performTokenRequest(request, callback)
    };
}


internal suspend fun fetchDiscoveryDocument(openIDConnectDiscoveryUri: Uri): AuthorizationServiceConfiguration {
    // For base URL B and realm "acme", discovery reads
    // B/auth/realms/acme/.well-known/openid-configuration.
    return suspendCoroutine<AuthorizationServiceConfiguration> { cont ->
        val configUri = openIDConnectDiscoveryUri.buildUpon()
                .appendPath(".well-known")
                .appendPath("openid-configuration")
                .build()
        // The connection builder is read from appAuthConfiguration on each call, so a change to it
        // applies to the next fetch.
        val connectionBuilder = appAuthConfiguration.connectionBuilder
        val callback: AuthorizationServiceConfiguration.RetrieveConfigurationCallback = TokenCallbackAdapter(cont)
        AuthorizationServiceConfiguration.fetchFromUrl(configUri, callback, connectionBuilder)
    };
}

internal fun buildAuthorizationUri(baseUrl: String, realm: String): Uri {
    // toHttpUrl throws IllegalArgumentException on a malformed base URL, which
    // startAuthorizationRequest turns into ErrorOutcome.
    val httpUrlBuilder = baseUrl.toHttpUrl().newBuilder()
    httpUrlBuilder.addPathSegment("auth")
    httpUrlBuilder.addPathSegment("realms")
    httpUrlBuilder.addPathSegment(realm)

    return Uri.parse(httpUrlBuilder.build().toString())
}
