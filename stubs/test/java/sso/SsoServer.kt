// Stand-in for the sign-in service (an OpenID Connect provider with Keycloak-style realms), which
// can't be had here: a small working provider on this machine (okhttp's MockWebServer) serving
// discovery, authorization (PKCE), token and end-session endpoints for the realm the app asks for,
// with "{realm}-mobile" as the realm's client. The signed-in user is the login_hint email; its
// access token is that email, which the server stand-in's token exchange takes.
// The test host has no browser: `installBrowser` registers one for AppAuth to pick, `browse` does
// the browser's part (opens the authorization URL, follows the sign-in to the app's redirect) and
// returns the intent AppAuth's redirect activity hands back to the app; `appAuthConfiguration`
// lets the app's AppAuth calls reach this http server.
package sso

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.util.Base64
import com.squareup.moshi.Moshi
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.connectivity.ConnectionBuilder
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.UUID

class SsoServer : Dispatcher() {
    private class Grant(val realm: String, val email: String, val clientId: String, val redirectUri: String, val nonce: String?, val challenge: String?)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val web = MockWebServer()
    private val codes = HashMap<String, Grant>()
    /** Open sessions: id token -> email. */
    val sessions = HashMap<String, String>()
    /** Whether discovery offers the end-session endpoint (a provider may offer none). */
    var endSession = true

    fun start(): String {
        web.dispatcher = this
        web.start()
        return web.url("/").toString().trimEnd('/')
    }

    fun stop() = web.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments
        if (segments.size < 4 || segments[0] != "auth" || segments[1] != "realms") return error(404, "not_found")
        val realm = segments[2]
        val issuer = url.newBuilder().encodedPath("/auth/realms/$realm").query(null).build().toString()
        return when (segments.drop(3).joinToString("/")) {
            ".well-known/openid-configuration" -> ok(mapOf(
                "issuer" to issuer,
                "authorization_endpoint" to "$issuer/protocol/openid-connect/auth",
                "token_endpoint" to "$issuer/protocol/openid-connect/token",
                "end_session_endpoint" to "$issuer/protocol/openid-connect/logout".takeIf { endSession },
                "jwks_uri" to "$issuer/protocol/openid-connect/certs",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("none")))
            "protocol/openid-connect/auth" -> authorize(realm, url)
            "protocol/openid-connect/token" -> token(realm, issuer, form(request.body.readUtf8()))
            "protocol/openid-connect/logout" ->
                if (sessions.remove(url.queryParameter("id_token_hint")) != null) ok(mapOf("logged_out" to true)) else error(400, "invalid_token")
            else -> error(404, "not_found")
        }
    }

    private fun authorize(realm: String, url: HttpUrl): MockResponse {
        val redirect = Uri.parse(url.queryParameter("redirect_uri") ?: return error(400, "invalid_request")).buildUpon()
        url.queryParameter("state")?.let { redirect.appendQueryParameter("state", it) }
        val clientId = url.queryParameter("client_id")
        val email = url.queryParameter("login_hint")
        when {
            clientId != "$realm-mobile" -> redirect.appendQueryParameter("error", "unauthorized_client")
            url.queryParameter("response_type") != "code" -> redirect.appendQueryParameter("error", "unsupported_response_type")
            email.isNullOrEmpty() -> redirect.appendQueryParameter("error", "access_denied")
            else -> {
                val code = UUID.randomUUID().toString()
                codes[code] = Grant(realm, email, clientId, url.queryParameter("redirect_uri")!!, url.queryParameter("nonce"), url.queryParameter("code_challenge"))
                redirect.appendQueryParameter("code", code)
            }
        }
        return MockResponse().setResponseCode(302).setHeader("Location", redirect.build().toString())
    }

    private fun token(realm: String, issuer: String, body: Map<String, String>): MockResponse {
        if (body["grant_type"] != "authorization_code") return error(400, "unsupported_grant_type")
        val grant = codes.remove(body["code"]) ?: return error(400, "invalid_grant")
        val verifier = body["code_verifier"]
        val challenge = verifier?.let {
            Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(it.toByteArray()), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        if (grant.realm != realm || grant.clientId != body["client_id"] || grant.redirectUri != body["redirect_uri"] || grant.challenge != challenge)
            return error(400, "invalid_grant")
        val now = System.currentTimeMillis() / 1000
        val claims = mapOf("iss" to issuer, "sub" to grant.email, "aud" to grant.clientId, "exp" to now + 300, "iat" to now, "nonce" to grant.nonce)
        val idToken = listOf(mapOf("alg" to "none"), claims).joinToString(".", postfix = ".") {
            Base64.encodeToString(json.toJson(it).toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        sessions[idToken] = grant.email
        return ok(mapOf("access_token" to grant.email, "token_type" to "Bearer", "expires_in" to 300, "id_token" to idToken))
    }

    private fun form(body: String) = body.split('&').filter { it.contains('=') }.associate {
        Uri.decode(it.substringBefore('=').replace('+', ' ')) to Uri.decode(it.substringAfter('=').replace('+', ' '))
    }

    private fun ok(value: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(value))

    private fun error(code: Int, error: String) = ok(mapOf("error" to error)).setResponseCode(code)

    /**
     * The browser's part: opens the authorization URL the app launched (AppAuth's start intent), and
     * returns the intent AppAuth hands back to the app once the service redirects to the app.
     */
    fun browse(startIntent: Intent): Intent {
        val request = AuthorizationRequest.jsonDeserialize(startIntent.getStringExtra("authRequest")!!)
        @Suppress("DEPRECATION")
        val page = startIntent.getParcelableExtra<Intent>("authIntent")!!.data!!
        val connection = connectionBuilder.openConnection(page).apply { instanceFollowRedirects = false }
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        connection.disconnect()
        return if (redirect.getQueryParameter("error") != null) AuthorizationException.fromOAuthRedirect(redirect).toIntent()
        else AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
    }

    companion object {
        /** Plain http connections (AppAuth's own builder takes https only). */
        val connectionBuilder = ConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }

        val appAuthConfiguration: AppAuthConfiguration =
            AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).setSkipIssuerHttpsCheck(true).build()

        /** Registers a browser with the test host's package manager, for AppAuth to open the sign-in page in. */
        fun installBrowser(context: Context) {
            val pm = shadowOf(context.packageManager)
            val browser = ComponentName("browser.standin", "browser.standin.Browser")
            @Suppress("DEPRECATION")
            pm.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
            pm.addActivityIfNotPresent(browser)
            pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
    }
}
