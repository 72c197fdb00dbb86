package app.di

import app.picker.ManageVectorPropertiesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the collection schema screen's view model; the collection id is the parameter.
 */
class ManagePropertiesFactory : (Scope, ParametersHolder) -> ManageVectorPropertiesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ManageVectorPropertiesViewModel(params.get(), scope.get(), scope.get(), scope.get())
}
