/*
 * Click listener with two modes: kind 0 selects the layer panel target on the fragment's selection
 * store and then nulls the current selection. Other kinds dismiss the icons bottom sheet dialog.
 */
package app.map

import android.view.View
import annotation.edit.AnnotationIconsBottomSheet
import selection.SelectionTarget

class ClickHandler2(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as MissionMapFragment
                val selectionStore = fragment.viewModel.selectionStore
                selectionStore.select(SelectionTarget.LAYER_PANEL)
                selectionStore.selection.value = null
            }
            else -> {
                val sheet = target as AnnotationIconsBottomSheet
                sheet.bottomSheetDialog.dismiss()
            }
        }
    }
}
