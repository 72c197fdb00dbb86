package navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app-wide channel of navigation commands: view models send, MainActivity observes and runs them.
 */
class EventDispatcher {
    val commands = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 16)

    fun getEvents(): LiveData<NavigationCommand> = commands.asLiveData()

    fun dispatch(command: NavigationCommand) {
        commands.tryEmit(command)
    }

    fun navigate(command: NavigationCommand) = dispatch(command)
}
