/*
 * Adds each configured header to every request before it goes on down the chain. addHeader appends
 * rather than replaces, so a header that is already present ends up with both values.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeadersInterceptor(
    private val headers: Map<String, String>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        for ((key, value) in headers) {
            requestBuilder.addHeader(name = key, value = value)
        }
        return chain.proceed(request = requestBuilder.build())
    }
}
