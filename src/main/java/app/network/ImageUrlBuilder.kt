/*
 * Builds string URLs against the configured base: a JPEG download link for an attachment, and a
 * tile template whose {z}/{x}/{y} placeholders stay literal while the optional style settings
 * become query parameters. A null argument leaves its parameter out.
 */
package app.network

import app.map.style.ColormapType
import app.map.style.IntervalsType
import app.map.style.Colormap
import app.map.style.OutOfRange
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class ImageUrlBuilder(
    private val baseUrl: HttpUrl,
) {
    fun buildDownloadImageUrl(attachmentId: String): String {
        // The base string and path are joined directly, and attachmentId is appended exactly as
        // given, with no escaping.
        val url = baseUrl.toString() + "data-manager/download-image-as-jpeg?dataset="
        return url + attachmentId
    }

    fun buildTileUrl(
        datasetId: String,
        min: Float?,
        max: Float?,
        colormap: Colormap?,
        colormapType: ColormapType?,
        outOfRange: OutOfRange?,
        bandId: Int?,
        hillshade: Int?,
    ): String {
        val partialUrl = baseUrl.toString() + "tileserver/tiles/$datasetId/{z}/{x}/{y}.png"
        // Parsing to HttpUrl is done only so the builder can encode the query values.
        val urlWithoutOptions = partialUrl.toHttpUrl()
        val urlBuilder = urlWithoutOptions.newBuilder()
        colormap?.value?.let {
            urlBuilder.addQueryParameter("colormap", it)
        }
        colormapType?.type?.let {
            urlBuilder.addQueryParameter("colormap_type", it)
        }
        // Only interval colormaps add interval settings. A null interval choice is sent as the
        // Default type.
        if (colormapType is ColormapType.Intervals) {
            (colormapType.intervals ?: IntervalsType.Default).type?.let {
                urlBuilder.addQueryParameter("colormap_intervals_type", it)
            }
            val type = colormapType.intervals
            if (type is IntervalsType.Custom) {
                ("[" + type.values.joinToString(separator = ",", transform = IntervalValueFormatter()) + "]")
                    .let {
                        urlBuilder.addQueryParameter("colormap_intervals_values", it)
                    }
            } else {
                // A Default or null interval choice falls back to a fixed count of two.
                urlBuilder.addQueryParameter("colormap_n_intervals", "2")
            }
        }
        outOfRange?.value?.let {
            urlBuilder.addQueryParameter("outofrange_type", it)
        }
        min?.toString()?.let {
            urlBuilder.addQueryParameter("min", it)
        }
        max?.toString()?.let {
            urlBuilder.addQueryParameter("max", it)
        }
        bandId?.toString()?.let {
            urlBuilder.addQueryParameter("bandid", it)
        }
        hillshade?.toString()?.let {
            urlBuilder.addQueryParameter("hillshade", it)
        }
        val url = urlBuilder.build()
        // OkHttp would percent-encode the braces, so the untouched template string is kept and
        // only the built query is added to it. With no parameters, url.query is null and the bare
        // template is returned.
        return if (url.query != null) "$partialUrl?${url.query}" else partialUrl
    }
}
