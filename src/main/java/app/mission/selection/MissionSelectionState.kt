/*
 * Represents the picker as loading, as a list of mission items, or as a resolvable error message.
 */
package app.mission.selection

import app.ui.TextResolver

sealed interface MissionSelectionState {

	data object Loading : MissionSelectionState

	data class Content(val missions: List<MissionItem>) : MissionSelectionState

	data class Error(val message: TextResolver) : MissionSelectionState
}
