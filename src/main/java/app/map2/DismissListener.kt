/*
 * Marks the owner's state holder invalid on any dialog dismissal.
 */
package app.map2

import android.content.DialogInterface

class DismissListener(val owner: MapEditController) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.stateHolder.isValid = false
    }

}
