package app.picker

import app.ui.TextResolver

/**
 * The feature's value fields, the screen status, and whether leaving asks for confirmation.
 */
data class EditVectorPropertiesState(
    val properties: List<ListItem>,
    val status: Status,
    val showConfirmBackDialog: Boolean,
) {
    sealed interface Status {
        data object Loading : Status

        data object Idle : Status

        data object Saving : Status

        data class Error(val message: TextResolver) : Status
    }
}
