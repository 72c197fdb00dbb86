/*
 * Configures a vector source to load tiles from the vector's single URL and, when bounds are
 * given, limits the source to them.
 */
package vector.map

import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.extension.style.sources.generated.VectorSource

internal class VectorSourceConfig(
    private val item: MapVector,
    private val bounds: CoordinateBounds?
) : (VectorSource.Builder) -> Unit {

    override fun invoke(builder: VectorSource.Builder): Unit = with(builder) {
        tiles(listOf(item.url))

        // Mapbox takes bounds as west longitude, south latitude, east longitude, north latitude;
        // null bounds leave them unset.
        bounds?.let {
            bounds(
                listOf(
                    it.southwest.longitude(),
                    it.southwest.latitude(),
                    it.northeast.longitude(),
                    it.northeast.latitude()
                )
            )
        }
    }
}
