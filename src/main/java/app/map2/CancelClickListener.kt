/*
 * Dialog button handler whose only effect is marking the owner's state holder invalid.
 */
package app.map2

import android.content.DialogInterface

class CancelClickListener(val owner: MapEditController) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.stateHolder.isValid = false
    }
}
