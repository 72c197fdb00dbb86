package task

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import sync.SyncManager
import user.UserSession

/** The task screen's view model of app/di/TaskViewModelDefinition. */
class TaskViewModel(
    val savedStateHandle: SavedStateHandle,
    val userSession: UserSession,
    val syncManager: SyncManager,
) : ViewModel()
