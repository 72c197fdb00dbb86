/*
 * Adapters for the pin-to-project switch: one stores the pinned flag in the controller state, and
 * the other drops the button and forwards only the checked value.
 */
package annotation.edit

import android.widget.CompoundButton

class PinToProjectHandler(
    private val fragment: CreateEditAnnotationController
) : (Boolean) -> Unit {
    override fun invoke(pinned: Boolean) {
        fragment.state.isPinnedToProjectLiveData.value = pinned
    }
}

class PinToProjectCheckedHandler(
    private val onPinToProjectChanged: (Boolean) -> Unit
): (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, value: Boolean) {
        onPinToProjectChanged(value)
    }
}
