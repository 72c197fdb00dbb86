package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the stored access token as a Bearer token unless the request carries its own. */
internal class AccessTokenInterceptor(private val tokenStore: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = tokenStore.token
        if (token == null || request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
