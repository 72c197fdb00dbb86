/*
 * Sends a title edit as MissionAction.UpdateTitle for the current project and mission to the
 * geometry store. This happens only in editing mode; otherwise the title is dropped.
 */
package app.map

import actions.MissionAction
import mapstate.MapUi

class TextChangeHandler(val receiver: MapViewModel) : (@ParameterName(name = "title") String) -> Unit {
    
    override fun invoke(title: String) {
        val viewModel = receiver
        val mapState = viewModel.mapState.mode
        if (mapState is MapUi.Mode.Editing) {
            val missionId = viewModel.getMissionId()
            val projectId = viewModel.projectId
            val cmd = MissionAction.UpdateTitle(projectId, missionId, title)
            viewModel._geometryStore.navigate(cmd)
        }
    }
}
