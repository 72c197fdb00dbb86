/*
 * With unsaved changes, it sets `isSaving` to ask for confirmation. Otherwise it emits a return
 * command and the screen closes at once.
 */
package app.picker

import navigation.NavigationCommand

class SaveOrConfirmFunction(private val receiver: ManageVectorPropertiesViewModel) : Function0<Unit> {
    override fun invoke() {
        if (receiver.hasChanges) {
            receiver.isSaving.value = true
        } else {
            receiver.router.commands.tryEmit(NavigationCommand.ReturnCommand)
        }
    }
}
