/*
 * Registers the vector property screens' features repository and tracker once, and builds their
 * view models anew on each request.
 */
package app.di

import app.analytics.AnalyticsTracker
import app.picker.EditVectorPropertiesViewModel
import app.picker.ManageVectorPropertiesViewModel
import infield.vector.data.FeatureRepository
import org.koin.dsl.module

/**
 * The vector property screens' definitions, as MainInit registers them.
 */
val PickerDefinition = module {
    single<FeatureRepository>(null, false, RepositoryFactory())
    single { AnalyticsTracker() }
    // Each request builds a new view model from the ids passed as parameters.
    factory<ManageVectorPropertiesViewModel>(null, ManagePropertiesFactory())
    factory<EditVectorPropertiesViewModel>(null, EditPropertiesFactory())
}
