// Stand-in for the Mapbox Maps SDK (vector tile source), which is not served on Maven Central. It
// draws nothing and downloads no tiles; it keeps the tile URLs and bounds the app gives it.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class VectorSource(builder: Builder) : Source(builder.sourceId) {
    internal val tiles = builder.tiles
    internal val bounds = builder.bounds

    class Builder(internal val sourceId: String) {
        internal var tiles: List<String> = emptyList()
        internal var bounds: List<Double>? = null

        fun tiles(tiles: List<String>) = apply { this.tiles = tiles }
        fun bounds(bounds: List<Double>) = apply { this.bounds = bounds }
        internal fun build() = VectorSource(this)
    }
}

fun vectorSource(id: String, block: VectorSource.Builder.() -> Unit) = VectorSource.Builder(id).apply(block).build()
