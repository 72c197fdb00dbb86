/*
 * Declares the Koin dependency graph. It has eleven singletons, each created once and then shared,
 * and two view models built fresh on every request. Each get() resolves one constructor argument
 * by the type expected in that position when the definition is first resolved. Every such type
 * must therefore be declared here or in another loaded module, or resolution fails at runtime.
 */
package app.picker

import app.auth.SessionManager
import app.client.ApiClientFactory
import app.company.CompanySelectionViewModel
import app.companies.CompanyService
import app.companydetails.CompanyDetailsService
import app.dashboard.DashboardService
import app.map.MapLayerAdder
import app.network.ApiService
import app.plants.PlantService
import app.privatestore.PrivateDataStore
import app.publicstore.PublicDataStore
import app.sessionstore.SessionDataStore
import org.koin.dsl.module
import projects.ui.ProjectsViewModel

// Singletons first, then the per-request factories
val coreModule =
    module {
        single<MapLayerAdder> {
            MapLayerAdder(get(), get())
        }

        single<PrivateDataStore> {
            PrivateDataStore(get(), get())
        }

        single<PublicDataStore> {
            PublicDataStore(get(), get())
        }

        single<SessionDataStore> {
            SessionDataStore(get(), get())
        }

        // Takes six dependencies, each looked up by the parameter type in that position.
        single<ApiService> {
            ApiService(get(), get(), get(), get(), get(), get())
        }

        single<ApiClientFactory> {
            ApiClientFactory(get(), get())
        }

        single<DashboardService> {
            DashboardService(get(), get())
        }

        single<SessionManager> {
            SessionManager(get(), get(), get(), get(), get(), get())
        }

        single<CompanyService> {
            CompanyService(get())
        }

        single<PlantService> {
            PlantService(get())
        }

        single<CompanyDetailsService> {
            CompanyDetailsService(get())
        }

        // A factory, so every injection gets a new view model instead of one shared instance.
        factory<ProjectsViewModel> {
            ProjectsViewModel(get(), get())
        }

        factory<CompanySelectionViewModel> {
            CompanySelectionViewModel(get(), get(), get())
        }
    }
