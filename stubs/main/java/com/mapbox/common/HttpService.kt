// Stand-in for the Mapbox Maps SDK (com.mapbox.common), which is not served on Maven Central.
// It draws nothing and downloads nothing; it keeps the interceptor the app installs.
package com.mapbox.common

class HttpRequest(val url: String) {
    fun toBuilder() = Builder(url)

    class Builder(private var url: String) {
        fun url(url: String) = apply { this.url = url }
        fun build() = HttpRequest(url)
    }
}

class HttpResponse

class DownloadOptions

interface HttpServiceInterceptorInterface {
    fun onRequest(request: HttpRequest): HttpRequest
    fun onResponse(response: HttpResponse): HttpResponse
    fun onDownload(options: DownloadOptions): DownloadOptions
}

class HttpServiceFactory private constructor() {
    private var interceptor: HttpServiceInterceptorInterface? = null

    fun setInterceptor(interceptor: HttpServiceInterceptorInterface?) {
        this.interceptor = interceptor
    }

    companion object {
        private val instance = HttpServiceFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
