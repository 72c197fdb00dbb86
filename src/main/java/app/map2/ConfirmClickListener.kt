/*
 * Dialog button handler that invalidates the state holder, notifies the owner's listener of a
 * selection reset, then calls exitEdition.
 */
package app.map2

import android.content.DialogInterface

class ConfirmClickListener(val owner: MapEditController) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.stateHolder.isValid = false
        owner.listener.onSelectionReset()
        owner.exitEdition()
    }
}
