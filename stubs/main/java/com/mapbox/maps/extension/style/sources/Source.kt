// Stand-in for the Mapbox Maps SDK (style sources), which is not served on Maven Central. It
// draws nothing and fetches nothing; a source keeps the data the app gives it.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source internal constructor(val sourceId: String)

/** A source id may be added once. */
fun Style.addSource(source: Source) {
    styleSources.putIfAbsent(source.sourceId, source)
}
