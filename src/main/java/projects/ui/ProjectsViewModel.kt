/*
 * Holds the project list for one company selection and the search filter over it. loadProjects
 * runs once at construction and again on each refresh. It stores the full list in projects, then
 * re-applies the saved filter to publish items. The filter lives in the SavedStateHandle so it
 * survives process recreation, and loadState tracks loading plus the last error.
 */
package projects.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ErrorMessage
import app.ui.LoadingAndErrorState
import app.ui.PaddingSpec
import com.fendefen.sdk.projects.model.Project
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.NetworkException
import projects.data.ProjectRepository

class ProjectsViewModel constructor(
    savedStateHandle: SavedStateHandle,
    private val projectRepository: ProjectRepository,
    private val selectedCompany: CompanySelection
) : ViewModel() {

    val items = MutableLiveData<List<ProjectItem>>()
    private val savedFilter = savedStateHandle.getLiveData(KEY_SAVED_FILTER, "")

    val loadState = MutableLiveData(LoadingAndErrorState(false, null))
    private var projects: List<Project> = emptyList()

    init {
        loadProjects()
    }

    /** Fetches the company's projects again; the swipe refresh runs it too. */
    fun loadProjects() {
        viewModelScope.launch {
            setLoading(true)
            try {
                updateProjects(projectRepository.fetchProjects(selectedCompany.id))
            } catch (exception: Exception) {
                // Cancellation is rethrown so a cleared view model ends the coroutine instead of
                // showing an error.
                if (exception is CancellationException) {
                    throw exception
                }

                // Show the error in case of failure
                loadState.value = loadState.value!!.copy(
                    error = when (exception) {
                        is NetworkException -> ErrorMessage.Network
                        else -> ErrorMessage.Generic
                    }
                )
            } finally {
                // Runs on success, failure and cancellation alike, so isLoading is always reset
                // while any error set above is kept.
                setLoading(false)
            }
        }
    }

    private fun updateProjects(projects: List<Project>) {
        this.projects = projects
        // Re-applying the saved query keeps the current search after a refresh or recreation.
        filterProjects(savedFilter.value ?: "")
    }

    private fun setLoading(loading: Boolean) {
        // Starting a load resets the error; finishing keeps it
        loadState.value = when {
            loading -> LoadingAndErrorState(
                isLoading = true,
                error = null
            )

            else -> loadState.value!!.copy(isLoading = false)
        }
    }

    /**
     * A blank query such as "  " shows every project; otherwise names are matched
     * case-insensitively. Example: Alpha, Beta and alphabet with query "ALP" give Alpha (isTop)
     * and alphabet (isBottom); a single match has both flags true.
     */
    fun filterProjects(query: String) {
        savedFilter.value = query
        val filteredProjects =
            if (query.isBlank()) projects else projects.filter { it.name.contains(query, ignoreCase = true) }
        items.value = filteredProjects.mapIndexed { index, project ->
            ProjectItem(
                project.id,
                project.name,
                project.companyId,
                padding = PaddingSpec(
                    isTop = index == 0,
                    isBottom = index == filteredProjects.lastIndex
                )
            )
        }
    }

    companion object {
        const val KEY_SAVED_FILTER = "KEY_SAVED_FILTER"
    }
}
