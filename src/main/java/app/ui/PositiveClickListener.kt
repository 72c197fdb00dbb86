/*
 * Adapts a no-argument callback to a dialog click listener, ignoring the dialog and which.
 */
package app.ui

import android.content.DialogInterface

class PositiveClickListener(
    val callback: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback()
    }
}
