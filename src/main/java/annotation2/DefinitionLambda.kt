/*
 * Dispatches on binding. 0 accepts a String and a Geometry and returns Unit, which makes it a
 * no-op callback in the previews. 1 returns the app's shared preferences in mode 0 (MODE_PRIVATE)
 * from the Koin scope's Android context. Any other value builds an AnnotationRepository from the
 * SdkServices annotationApi.
 */
package annotation2

import com.mapbox.geojson.Geometry
import app.annotations2.AnnotationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.network.SdkServices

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
                val scope = first as Scope
                value as ParametersHolder
                return scope.androidContext().getSharedPreferences("com.delair.infield.preferences_server", 0)
            }
            else -> {
                val scope = first as Scope
                value as ParametersHolder
                return AnnotationRepository(scope.get<SdkServices>().annotationApi)
            }
        }
    }
}
