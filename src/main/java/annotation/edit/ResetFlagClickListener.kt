/*
 * Clears the fragment's cancel-dialog flag on any dialog button press, since which is ignored.
 */
package annotation.edit

import android.content.DialogInterface

class ResetFlagClickListener(
    private val owner: CreateEditAnnotationFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.isShowingCancelDialog = false
    }
}
