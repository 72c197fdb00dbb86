/*
 * Asks the view model's router to navigate with the return command.
 */
package app.picker

import navigation.NavigationCommand

class NavigateBackFunction(private val receiver: ManageVectorPropertiesViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.router.navigate(NavigationCommand.ReturnCommand)
    }
}
