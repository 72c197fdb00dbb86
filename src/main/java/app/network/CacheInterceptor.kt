package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/** Applies a call's own Timeout (its request tag, e.g. an upload's) over the client's timeouts. */
internal class CacheInterceptor(@Suppress("UNUSED_PARAMETER") tokenStore: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val timeout = chain.request().tag(Timeout::class.java) ?: return chain.proceed(chain.request())
        var next = chain
        timeout.readTimeoutMs?.let { next = next.withReadTimeout(it, TimeUnit.MILLISECONDS) }
        timeout.writeTimeoutMs?.let { next = next.withWriteTimeout(it, TimeUnit.MILLISECONDS) }
        return next.proceed(chain.request())
    }
}
