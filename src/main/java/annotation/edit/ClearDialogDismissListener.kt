/*
 * Drops the fragment's bottom-sheet reference when the sheet is dismissed, so it is not kept
 * afterwards.
 */
package annotation.edit

import android.content.DialogInterface

class ClearDialogDismissListener(
    private val owner: CreateEditAnnotationFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.bottomSheet = null
    }
}
