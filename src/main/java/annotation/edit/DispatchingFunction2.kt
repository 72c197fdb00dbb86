/*
 * Picks one of three two-argument factories by kind, each casting its untyped arguments to the
 * types it needs, so a mismatched argument fails with ClassCastException. Kind 1 and the default
 * kind resolve their dependencies from the Koin scope passed as p1.
 */
package annotation.edit

import app.missions.MissionRepository
import layers.LayerService
import app.mission.selection.SelectionViewModel
import app.network.SdkServices
import com.fendefen.sdk.annotations.model.AnnotationCategory
import infield.vector.data.FeatureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import vector.domain.DeleteImageFromFeatureUseCase

class DispatchingFunction2(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // p1 is ignored here; the result is the raw value of the category passed as p2.
        0 -> {
            val category = p2 as AnnotationCategory
            category.rawValue
        }

        1 -> {
            val scope = p1 as Scope
            // The layer service is read from SdkServices and cast to LayerService before it is
            // handed to the use case.
            DeleteImageFromFeatureUseCase(
                featureRepository = scope.get<FeatureRepository>(),
                layersService = scope.get<SdkServices>().layerApi.service as LayerService
            )
        }

        else -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // The first injected parameter supplies the id given to SelectionViewModel.
            val id: String = parameters.component1()
            SelectionViewModel(
                id,
                scope.get<MissionRepository>()
            )
        }
    }
}
