package app.network

import com.fendefen.sdk.auth.model.AuthenticationToken
import com.squareup.moshi.Moshi

/** The Moshi that the app's network layer builds, for the JSON model tests. */
val appMoshi: Moshi = SdkServices(FendefenSdkConfig(baseUrl = "http://localhost/", httpHeaders = emptyMap()), object : ApiClient {
    override val token: String? = null
    override val refreshToken: String? = null
    override fun saveToken(authenticationToken: AuthenticationToken) = Unit
}).moshi
