package annotation2

import com.mapbox.geojson.Geometry
import repository.AnnotationRepository
import app.network.SdkServices

/**
 * binding picks the behaviour: 0 only checks argument types, 1 opens shared preferences, and any
 * other value builds an AnnotationRepository.
 */
internal class DefinitionLambda(
    private val binding: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(
        first: Any?,
        value: Any?,
    ): Any {
        when (binding) {
            0 -> {
                first as String
                value as Geometry
                return Unit
            }
            1 -> {
                val scope = first as w9.a_2
                value as t9.a_2
                // Mode 0 is Context.MODE_PRIVATE.
                return C5.b_2.c(scope).getSharedPreferences("com.delair.infield.preferences_server", 0)
            }
            else -> {
                val scope = first as w9.a_2
                value as t9.a_2
                return AnnotationRepository((scope.a(SdkServices::class, null, null) as SdkServices).annotationApi)
            }
        }
    }
}
