/*
 * Appends the client's token as an access_token query parameter to outgoing Mapbox HTTP requests
 * whose URL starts with the configured label, ignoring case. Responses and downloads pass through
 * unchanged. The request is rebuilt on every call, even when its URL is left as it was.
 */
package app.labels

import com.mapbox.common.DownloadOptions
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpServiceInterceptorInterface
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class HttpInterceptor(val config: SourcedLabel): HttpServiceInterceptorInterface {

    override fun onRequest(request: HttpRequest): HttpRequest {
        var url = request.url
        config.client.token?.let { token ->
            if(url.startsWith(config.label, true)) {
                // toHttpUrl throws on strings it cannot parse. Mapping that to null leaves such
                // URLs untouched instead of failing the request.
                val httpUrl: HttpUrl? = try {
                    url.toHttpUrl()
                }catch(e: IllegalArgumentException){
                    null
                }
                httpUrl?.let {
                    url = it.newBuilder().apply {
                        addQueryParameter("access_token", token)
                    }.build().toString()
                }
            }
        }
        return request.toBuilder().url(url).build()
    }

    override fun onResponse(response: HttpResponse): HttpResponse {
        return response
    }

    override fun onDownload(options: DownloadOptions): DownloadOptions {
        return options
    }
}
