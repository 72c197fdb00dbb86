/*
 * Immutable state of the vector-properties screen: its rows, a four-way status, and whether the
 * confirm-back dialog is shown.
 */
package app.picker

import app.ui.TextResolver

data class ManageVectorPropertiesState(
    val properties: List<PropertyRowState>,
    val status: Status,
    val showConfirmBackDialog: Boolean,
) {
    sealed interface Status {
        data object Idle : Status

        data object Loading : Status

        data object Saving : Status

        data class Error(val message: TextResolver.Id) : Status
    }
}
