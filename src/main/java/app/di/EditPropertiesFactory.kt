package app.di

import app.picker.EditVectorPropertiesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the feature values screen's view model; the parameters are the collection id,
 * then the feature id (CollectionFeatureIdsProvider).
 */
class EditPropertiesFactory : (Scope, ParametersHolder) -> EditVectorPropertiesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        EditVectorPropertiesViewModel(params[0], params[1], scope.get(), scope.get(), scope.get())
}
