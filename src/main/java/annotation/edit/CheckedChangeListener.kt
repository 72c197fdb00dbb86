/*
 * Forwards checked-state changes, with the button and its new state, to a function.
 */
package annotation.edit

import android.widget.CompoundButton

internal class CheckedChangeListener(
    private val handler: (CompoundButton, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        handler(button, isChecked)
    }
}
