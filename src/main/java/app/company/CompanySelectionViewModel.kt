/*
 * Holds the company selection screen state: the loaded companies, a name filter and a clear-filter
 * flag kept in SavedStateHandle, and a loading and error state. uiState combines these four flows
 * into a list that starts with a fixed all-projects row and continues with one row per company
 * whose name matches. initializeAll starts filling the companies and loading state from init.
 * consumeFilterReset empties the saved filter once for each clear request.
 */
package app.company

import com.fendefen.infield.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.DeferredAction
import app.ui.LoadingAndErrorState
import app.ui.PaddingSpec
import app.ui.TextResolver
import com.fendefen.sdk.users.model.UserCompany
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import navigation.EventDispatcher
import user.UserRepository

/**
 * ViewModel for the company selection screen. Exposes the dynamic list of companies plus text
 * filtering.
 */
class CompanySelectionViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val companyRepository: EventDispatcher,
    internal val userRepository: UserRepository
) : ViewModel() {

    /**
     * Kept in saved state, so a pending clear request survives recreation; consumeFilterReset sets
     * it back to false.
     */
    internal val clearFilterRequested = savedStateHandle.getMutableStateFlow("KEY_SEARCHING", false)
    internal val loadingState = MutableStateFlow(LoadingAndErrorState(false, null))
    internal val companies = MutableStateFlow<List<UserCompany>>(emptyList())
    /**
     * Random for each ViewModel instance; it is used as the id of the leading all-projects row.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * A read-only view of the saved filter; it emits whenever KEY_SAVED_FILTER is written to the
     * handle, as consumeFilterReset does.
     */
    private val filterFlow =
        savedStateHandle
            .getStateFlow(
                "KEY_SAVED_FILTER",
                ""
            )

    val uiState: StateFlow<CompanySelectionState> =
        combine(companies, filterFlow, clearFilterRequested, loadingState) { company, filter, shouldClear, loadingAndError ->
            // Filter companies by name
            val filteredCompanies =
                if (filter.isBlank()) {
                    // A blank filter, including one made only of spaces, keeps every company.
                    company
                } else {
                    // A null name is matched as an empty string, so the filter "ac" keeps "Acme"
                    // but drops a company with no name.
                    company.filter { companyItem ->
                        (companyItem.name ?: "").contains(filter, ignoreCase = true)
                    }
                }

            // Map to screen items
            val screenItems =
                buildList {
                    // The all-projects row always comes first; it also counts as the bottom row
                    // when no company matches, so a list with one row gets both top and bottom
                    // padding.
                    add(
                        CompanyItem(
                            id = sessionId,
                            name = TextResolver.Id(R.string.all_projects),
                            itemPosition =
                                PaddingSpec(
                                    isTop = true,
                                    isBottom = filteredCompanies.isEmpty()
                                ),
                            onClicked = DeferredAction(1, this@CompanySelectionViewModel)
                        )
                    )
                    // Only the last matching company is marked as the bottom row; with three
                    // matches, index 2 is.
                    addAll(
                        filteredCompanies.mapIndexed { index, company ->
                            CompanyItem(
                                id = company.id,
                                name = TextResolver.Simple(company.name ?: ""),
                                itemPosition =
                                    PaddingSpec(
                                        isTop = false,
                                        isBottom = index == filteredCompanies.lastIndex
                                    ),
                                onClicked = CompanySelectAction(this@CompanySelectionViewModel, company),
                            )
                        }
                    )
                }

            // The filter text and the clear flag pass through unchanged, so the UI receives them
            // alongside the items.
            CompanySelectionState(
                screenItems,
                filter,
                shouldClear,
                loadingAndError
            )
        }
            .stateIn(
                scope = viewModelScope,

                // Keep the upstream subscription alive for 5 seconds after the
                // last subscriber leaves.
                started = SharingStarted.WhileSubscribed(5000L),

                // Initial state before the first emission
                initialValue =
                    CompanySelectionState(
                        emptyList(),
                        "",
                        false,
                        loadingState.value
                    )
            )

    init {
        // Runs after the property initializers above, so uiState and its source flows already
        // exist when loading starts.
        initializeAll()
    }

    /** Clears the saved filter if a clear was requested; returns whether it did. */
    fun consumeFilterReset(): Boolean {
        // After a true result, a second call returns false, because the flag is reset only after
        // the filter has been emptied.
        val shouldClear = clearFilterRequested.value
        if (shouldClear) {
            savedStateHandle["KEY_SAVED_FILTER"] = ""
            clearFilterRequested.update { false }
            return true
        }
        return false
    }

    internal fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Starting a load replaces the whole state and drops any earlier error; ending a load
            // below keeps an error recorded during it.
            loadingState.update { LoadingAndErrorState(true, null) }
        } else {
            loadingState.update { current -> current.copy(isLoading = false) }
        }
    }
}
