/*
 * An immutable snapshot of the screen's data, read field by field by CompanySelectionScaffold.
 */
package app.company

import app.ui.LoadingAndErrorState

data class CompanySelectionState(
    val companies:List<CompanyItem>,
    val searchFilter: String,
    val isSearching: Boolean,
    val loadingAndError: LoadingAndErrorState,
)
