/*
 * Exposes the SDK task API as a singleton, and creates TaskViewModel from the saved state, user
 * session and sync manager.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.network.SdkServices
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sync.SyncManager
import task.TaskViewModel
import user.UserSession

val TaskViewModelDefinition = module {
    single { get<SdkServices>().taskApi }
    viewModel { TaskViewModel(get<SavedStateHandle>(), get<UserSession>(), get<SyncManager>()) }
}
