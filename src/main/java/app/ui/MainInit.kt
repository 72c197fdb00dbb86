package app.ui

import android.view.MenuItem
import annotation.edit.AnnotationViewModel
import annotation.icon.AnnotationIconsProvider
import app.di.AnnotationViewModelFactory
import app.di.ChartDefinition
import app.di.DefinitionLambda
import app.di.EditPropertiesFactory
import app.di.IconsProviderFactory
import app.di.InterceptorFactory
import app.di.MainViewModelDefinition
import app.di.ManagePropertiesFactory
import app.di.RepositoryFactory
import app.labels.HttpInterceptor
import app.map.MapViewModel
import app.map.layers.LayerUseCase
import app.picker.EditVectorPropertiesViewModel
import app.picker.ManageVectorPropertiesViewModel
import app.style.domain.ChartStyle
import app.style.domain.StyleDetails
import infield.vector.data.FeatureRepository
import infield.vector.data.FeatureState
import org.koin.core.module.Module

class MainInit(val variant: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // variant 0 handles a menu item, any other value registers the module definitions
        when (variant) {
            0 -> {
                // The cast throws if arg is not a MenuItem, and variant 0 always returns false.
                arg as MenuItem
                return false
            }
            else -> {
                // For any other variant, arg must be a Koin module, and the result is Unit.
                val module = arg as Module
                val mapDefinition = MainViewModelDefinition()
                // Apart from two singletons, every definition is a factory under the root scope
                // with no qualifier.
                module.factory<MapViewModel>(null, mapDefinition)

                val chartDefinition = ChartDefinition()
                module.factory<ChartStyle>(null, chartDefinition)

                module.factory<StyleDetails>(null, DefinitionLambda.DetailsFactory(2))
                module.factory<LayerUseCase>(null, DefinitionLambda.UseCaseFactory(2))
                module.factory<FeatureState>(null, DefinitionLambda.StateFactory(2))
                module.factory<AnnotationViewModel>(null, AnnotationViewModelFactory(0))

                // AnnotationIconsProvider and FeatureRepository are singletons, created at start
                // only when the module is.
                module.single<AnnotationIconsProvider>(null, false, IconsProviderFactory(0))

                module.factory<HttpInterceptor>(null, InterceptorFactory())

                module.single<FeatureRepository>(null, false, RepositoryFactory())

                module.factory<ManageVectorPropertiesViewModel>(null, ManagePropertiesFactory())
                module.factory<EditVectorPropertiesViewModel>(null, EditPropertiesFactory())

                return Unit
            }
        }
    }
}
