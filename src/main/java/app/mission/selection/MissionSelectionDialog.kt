/*
 * Shows the mission picker as a Material alert dialog whose body is a ComposeView that renders the
 * view model's state. When a mission is picked, the dialog hands it to the parent fragment and
 * then closes.
 */
package app.mission.selection

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import com.fendefen.infield.R
import app.theme.AppTheme
import com.fendefen.sdk.missions.model.Mission
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MissionSelectionDialog : AppCompatDialogFragment() {

	interface Callback {

		fun onMissionSelected(mission: Mission)
	}

	/**
	 * The view model is created with the project_id argument, so the dialog must be shown with
	 * arguments that hold that key.
	 */
	private val viewModel: SelectionViewModel by viewModel { parametersOf(requireArguments().getString("project_id")) }

	lateinit var callback: app.mission.selection.MissionSelectionDialog.Callback

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// This cast fails unless the dialog is added as a child of a fragment that implements
		// Callback.
		callback = parentFragment as app.mission.selection.MissionSelectionDialog.Callback
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view: ComposeView = ComposeView(requireContext()).apply { setContent {
			AppTheme {
				// Until the LiveData emits, the observed value is null and the screen falls back
				// to Loading.
				val state = viewModel.state.observeAsState()
				MissionSelectionScreen.MissionsContent(
					state.value ?: MissionSelectionState.Loading,
					onMissionSelected = ::onMissionSelected,
				)
			}
		} }
		return MaterialAlertDialogBuilder(requireContext(), R.style.MissionSelectionDialogTheme)
			.setTitle(R.string.mission_selection_dialog_title)
			.setView(view)
			.create()
	}

	/**
	 * The callback runs before dismiss, so the parent receives the unwrapped Mission while the
	 * dialog is still attached.
	 */
	private fun onMissionSelected(mission: MissionItem) {
		callback.onMissionSelected(mission.mission)
		dismiss()
	}
}
