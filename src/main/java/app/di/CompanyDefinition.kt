/*
 * Registers with Koin the user, project and mission repositories, the company, project and mission
 * selection view models, and a search store and storage client.
 */
package app.di

import annotation.edit.DispatchingFunction2
import app.analytics.AnalyticsTracker
import app.company.CompanySelectionViewModel
import app.mission.selection.KoinDefinition
import app.mission.selection.SelectionViewModel
import app.missions.MissionRepository
import app.network.SdkServices
import app.sdk.client.SdkServicesClient
import app.search.SearchStore
import app.state.StateHolder
import app.storage.EncryptedSdkStorage
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import projects.data.ProjectRepository
import projects.ui.CompanySelection
import projects.ui.ProjectsViewModel
import user.UserRepository

/** Company selection, projects and mission selection. */
val CompanyDefinition = module {
    // The users client is wrapped in a StateHolder before the repository gets it.
    single { UserRepository(StateHolder(get<SdkServices>().users)) }
    viewModel { CompanySelectionViewModel(get(), get(), get()) }
    single { ProjectRepository(get<SdkServices>().projectApi) }
    // The chosen company arrives as a parameter, and the other two arguments resolve from the
    // graph.
    viewModel { (company: CompanySelection) -> ProjectsViewModel(get(), get(), company) }
    single { MissionRepository(get<SdkServices>().missions) }
    // The built object is cast, so it is registered as SelectionViewModel.
    viewModel { DispatchingFunction2(2)(this, it) as SelectionViewModel }
    single { SearchStore() }
    single { AnalyticsTracker() }
    // These two entries are cast the same way, to EncryptedSdkStorage and SdkServicesClient.
    single { KoinDefinition(1)(this, it) as EncryptedSdkStorage }
    single { KoinDefinition(2)(this, it) as SdkServicesClient }
}
