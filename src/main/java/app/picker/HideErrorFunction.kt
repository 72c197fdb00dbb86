/*
 * Sets the receiver's `isSaving` flag back to false.
 */
package app.picker

class HideErrorFunction(private val receiver: ManageVectorPropertiesViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.isSaving.value = false
    }
}
