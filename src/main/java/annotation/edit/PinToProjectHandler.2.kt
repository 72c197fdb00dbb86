package annotation.edit

import android.widget.CompoundButton

/**
 * Ignores the button and passes only the new checked value on.
 */
class PinToProjectHandler(
    private val onPinToProjectChanged: (Boolean) -> Unit
): (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, value: Boolean) {
        onPinToProjectChanged(value)
    }
}
