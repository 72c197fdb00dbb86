/*
 * Checks that HttpInterceptor, built over a SourcedLabel holding a stub ApiClient and a base URL,
 * appends the client's token as an access_token query parameter only to request URLs under that
 * base.
 */
package app.labels

import app.network.ApiClient
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.mapbox.common.HttpRequest
import org.junit.Assert.assertEquals
import org.junit.Test

class HttpInterceptorTest {
    private fun client(token: String?) = object : ApiClient {
        override val token = token
        override val refreshToken: String? = null
        override fun saveToken(authenticationToken: AuthenticationToken) = Unit
    }

    private fun urlFor(token: String?, url: String) =
        HttpInterceptor(SourcedLabel(client(token), "https://tiles.example.com/")).onRequest(HttpRequest(url)).url

    @Test fun addsTheTokenOnlyToUrlsUnderTheLabel() {
        // The host matches whatever its case and comes back lowercase, and the token's '+' is
        // percent-encoded to %2B; a URL under another host, or a null token, passes through
        // unchanged.
        assertEquals("https://tiles.example.com/v1/a.pbf?x=1&access_token=t%2B1", urlFor("t+1", "https://TILES.example.com/v1/a.pbf?x=1"))
        assertEquals("https://other.example.com/a", urlFor("t", "https://other.example.com/a"))
        assertEquals("https://tiles.example.com/a", urlFor(null, "https://tiles.example.com/a"))
    }
}
