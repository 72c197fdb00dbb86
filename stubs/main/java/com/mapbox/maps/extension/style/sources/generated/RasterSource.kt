// Stand-in for the Mapbox Maps SDK (raster tile source), which is not served on Maven Central. It
// draws nothing and downloads no tiles; it keeps the tile URLs and tile size the app gives it.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class RasterSource internal constructor(sourceId: String, builder: Builder) : Source(sourceId) {
    internal val tileUrls = builder.tileUrls
    internal val tileSize = builder.tileSize

    class Builder internal constructor() {
        internal var tileUrls: List<String> = emptyList()
        internal var tileSize = 512L

        fun tiles(tiles: List<String>) = apply { tileUrls = tiles }
        fun tileSize(tileSize: Long) = apply { this.tileSize = tileSize }
    }
}

fun rasterSource(id: String, block: RasterSource.Builder.() -> Unit) = RasterSource(id, RasterSource.Builder().apply(block))
