package navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app-wide channel of navigation commands: view models send, MainActivity observes and runs them.
 */
class EventDispatcher {
    val commands = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 16)

    /**
     * The commands for an observer, heard for as long as its owner lives: one sent while the app is in the background
     * is kept and run when the owner starts again.
     */
    fun getEvents(): LiveData<NavigationCommand> = object : MutableLiveData<NavigationCommand>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in NavigationCommand>) {
            super.observe(owner, observer)
            owner.lifecycleScope.launch { commands.collect { owner.lifecycle.whenStarted { value = it } } }
        }
    }

    fun dispatch(command: NavigationCommand) {
        commands.tryEmit(command)
    }

    fun navigate(command: NavigationCommand) = dispatch(command)
}
