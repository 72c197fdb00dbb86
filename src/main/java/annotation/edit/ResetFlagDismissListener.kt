/*
 * Clears the fragment's cancel-dialog flag whenever the dialog is dismissed, however it closes.
 */
package annotation.edit

import android.content.DialogInterface

class ResetFlagDismissListener(
    private val owner: CreateEditAnnotationFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.isShowingCancelDialog = false
    }
}
