/*
 * Callback whose kind picks the action: refreshing GCP layers on the map fragment, setting the
 * selected attachment tab state, or setting a form's defect value.
 */
package app.map

import androidx.compose.runtime.MutableState
import annotation.edit.AnnotationEditViewModel
import app.details.AttachmentTab

/**
 * Dispatches to one of several callbacks, selected by [kind].
 */
class ViewModelCallback(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as MissionMapFragment).gcpMapController.updateLayers(p1 as List<*>)
            // Writing the state value triggers recomposition of its readers.
            1 -> (target as MutableState<AttachmentTab>).value = p1 as AttachmentTab
            else -> (target as AnnotationEditViewModel.AnnotationFormState).let { it.defectDelegate = p1 as String }
        }
    }
}
