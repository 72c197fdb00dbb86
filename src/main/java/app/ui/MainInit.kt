/*
 * Acts as a function object whose result depends on variant: false for 0 and Unit otherwise. Each
 * registration builds an o9.a_2 from the v9.b_2.c root, a class, a null argument, a definition
 * object and a kind, either o9.c_2.Factory or o9.c_2.Singleton. Factory kinds are wrapped in
 * q9.a_2 and passed to module.a. Singleton kinds go through T.q_2.b together with the module.
 */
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

class MainInit(val variant: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // variant 0 handles a menu item, any other value registers the module definitions
        when (variant) {
            0 -> {
                // A non-MenuItem argument throws ClassCastException; the item itself is otherwise
                // unused.
                arg as MenuItem
                return false
            }
            else -> {
                // A non-s9.a_2 argument throws ClassCastException here, before anything is
                // registered.
                val module = arg as s9.a_2
                val mapDefinition = MainViewModelDefinition()
                val factory = o9.c_2.Factory
                val root = v9.b_2.c
                module.a(q9.a_2(o9.a_2(root, MapViewModel::class, null, mapDefinition, factory)))

                val chartDefinition = ChartDefinition()
                module.a(q9.a_2(o9.a_2(root, ChartStyle::class, null, chartDefinition, factory)))

                module.a(
                    q9.a_2(o9.a_2(root, StyleDetails::class, null, DefinitionLambda.DetailsFactory(2), factory))
                )
                module.a(
                    q9.a_2(o9.a_2(root, LayerUseCase::class, null, DefinitionLambda.UseCaseFactory(2), factory))
                )
                module.a(
                    q9.a_2(o9.a_2(root, FeatureState::class, null, DefinitionLambda.StateFactory(2), factory))
                )
                module.a(
                    q9.a_2(o9.a_2(root, AnnotationViewModel::class, null, AnnotationViewModelFactory(0), factory))
                )

                val single = o9.c_2.Singleton
                val iconsInstance = T.q_2.b(
                    o9.a_2(root, AnnotationIconsProvider::class, null, IconsProviderFactory(0), single),
                    module
                )
                // module.a is read once. When it is true, the singleton results for both the icons
                // provider and the repository are also added to module.c.
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.c.add(iconsInstance)
                }

                module.a(q9.a_2(o9.a_2(root, HttpInterceptor::class, null, InterceptorFactory(), factory)))

                val repositoryInstance = T.q_2.b(
                    o9.a_2(root, FeatureRepository::class, null, RepositoryFactory(), single),
                    module
                )
                if (createdAtStart) {
                    module.c.add(repositoryInstance)
                }

                module.a(
                    q9.a_2(
                        o9.a_2(root, ManageVectorPropertiesViewModel::class, null, ManagePropertiesFactory(), factory)
                    )
                )
                module.a(
                    q9.a_2(
                        o9.a_2(root, EditVectorPropertiesViewModel::class, null, EditPropertiesFactory(), factory)
                    )
                )

                return Unit
            }
        }
    }
}
