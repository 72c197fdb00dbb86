package app.map.style

/** Raster tile rendering options, sent as tile URL query parameters by ImageUrlBuilder. */
class Colormap(val value: String?)

sealed class ColormapType(val type: String?) {
    object Continuous : ColormapType("continuous")
    class Intervals(val intervals: IntervalsType?) : ColormapType("intervals")
}

/** Default leaves the interval choice to the tile server. */
sealed class IntervalsType(val type: String?) {
    object Default : IntervalsType(null)
    class Custom(val values: List<Float>) : IntervalsType("custom")
}

class OutOfRange(val value: String?)
