package app.ui.main

import androidx.lifecycle.Observer
import com.fendefen.infield.MainActivity
import navigation.NavigationCommand

/**
 * Forwards each navigation command to the activity's navigator.
 */
class NavCommandObserver(
    val parent: MainActivity
) : Observer<NavigationCommand> {
    override fun onChanged(value: NavigationCommand) {
        value.let {
            parent.navigator.navigate(it)
        }
    }
}
