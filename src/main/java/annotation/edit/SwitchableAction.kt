/*
 * Runs one of two actions picked by mode: mode 0 parses the payload's geometry JSON into a Mapbox
 * Geometry, and any other mode invokes the payload as a callback and returns Unit.
 */
package annotation.edit

import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import com.mapbox.geojson.Geometry
import com.squareup.moshi.Moshi

class SwitchableAction(
    private val mode: Int,
    private val payload: Any
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val params = payload as CreateEditAnnotationFragment.Params.GeometryParams
                // A new Moshi with the GeoJSON adapter is built on each call, and a null parse
                // result throws at the !!.
                return Moshi.Builder()
                    .add(MapboxGeoJsonAdapter())
                    .build()
                    .adapter(Geometry::class.java)
                    .fromJson(params.geometryJson)!!
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onSaveClicked = payload as () -> Any?
                onSaveClicked()
                return Unit
            }
        }
    }
}
