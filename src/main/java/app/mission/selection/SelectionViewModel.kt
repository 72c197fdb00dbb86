/*
 * Starts loading as soon as the view model is built and publishes the outcome as LiveData. It
 * reads Loading first, then Content with one MissionItem per mission, or Error.
 */
package app.mission.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.missions.MissionRepository
import app.ui.TextResolver
import com.fendefen.infield.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.NetworkException

/** Loads the missions of the project for MissionSelectionDialog. */
class SelectionViewModel(projectId: String, missionRepository: MissionRepository) : ViewModel() {
    val state = MutableLiveData<MissionSelectionState>(MissionSelectionState.Loading)

    init {
        viewModelScope.launch {
            state.value = try {
                MissionSelectionState.Content(missionRepository.getMissions(projectId).map(::MissionItem))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the view model stops the load instead
                // of showing an error.
                throw e
            } catch (e: Exception) {
                // Only a NetworkException gets the network message; any other failure gets the
                // generic one.
                MissionSelectionState.Error(TextResolver.Id(if (e is NetworkException) R.string.network_error else R.string.unknown_error))
            }
        }
    }
}
