/*
 * Opens the mission selection dialog for the view model's project. The project id is passed under
 * "project_id". Nothing is shown if the child fragment manager already holds a fragment tagged
 * "MissionDialog".
 */
package app.map

import androidx.core.os.bundleOf
import app.mission.selection.MissionSelectionDialog

class ShowMissionDialogAction(val receiver: MissionMapFragment) : () -> Unit {
    
    override fun invoke() {
        val fragment = receiver
        val projectId = fragment.viewModel.projectId
        val dialogFragment = MissionSelectionDialog()
        val pairs = arrayOf("project_id" to projectId)
        dialogFragment.setArguments(bundleOf(*pairs))
        val tag2 = "MissionDialog"
        // The tag check keeps repeated taps from stacking a second dialog.
        if (fragment.getChildFragmentManager().findFragmentByTag(tag2) == null) {
            val fragmentManager = fragment.getChildFragmentManager()
            dialogFragment.show(fragmentManager, tag2)
        }
    }
}
