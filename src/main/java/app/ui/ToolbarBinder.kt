package app.ui

import android.view.MenuItem
import com.google.android.material.appbar.MaterialToolbar
import navigation.NavigationCommand
import navigation.NavigationExecutor

/**
 * Binds a screen's toolbar: the navigation icon goes back, menu clicks go to [onMenuItemClick]
 * (its Boolean result tells whether it handled the item).
 */
class ToolbarBinder(
    toolbar: MaterialToolbar,
    navigator: NavigationExecutor,
    store: Any,
    onMenuItemClick: (MenuItem) -> Any?
) {
    init {
        toolbar.setNavigationOnClickListener { navigator.navigate(NavigationCommand.ReturnCommand) }
        toolbar.setOnMenuItemClickListener { item -> onMenuItemClick(item) == true }
    }
}
