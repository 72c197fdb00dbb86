// Stand-in for the Mapbox Maps SDK (vector tile source), which is not served on Maven Central. It
// draws nothing and downloads no tiles; it keeps the tile URLs and bounds the app gives it.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class VectorSource internal constructor(sourceId: String, builder: Builder) : Source(sourceId) {
    internal val tileUrls = builder.tileUrls
    internal val tileBounds = builder.tileBounds

    class Builder internal constructor() {
        internal var tileUrls: List<String> = emptyList()
        internal var tileBounds: List<Double>? = null

        fun tiles(tiles: List<String>) = apply { tileUrls = tiles }
        fun bounds(bounds: List<Double>) = apply { tileBounds = bounds }
    }
}

fun vectorSource(id: String, block: VectorSource.Builder.() -> Unit) = VectorSource(id, VectorSource.Builder().apply(block))
