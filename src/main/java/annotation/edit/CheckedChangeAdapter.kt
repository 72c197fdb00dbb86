/*
 * Forwards each checked-state change to the wrapped handler, along with the button and its new
 * checked value.
 */
package annotation.edit

import android.widget.CompoundButton

class CheckedChangeAdapter(
    private val handler: PinToProjectCheckedHandler
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
        handler(button, z)
    }
}
