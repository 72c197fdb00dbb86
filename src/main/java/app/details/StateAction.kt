/*
 * Forwards each invocation to the given state's manage-properties callback.
 */
package app.details

class StateAction(val state: AttachmentsUiState) : () -> Unit {
    override fun invoke() {
        state.onManagePropertiesClicked.invoke()
    }
}
