package session

import app.login.AuthDependencies
import navigation.EventDispatcher
import navigation.NavigationCommand

/**
 * Logout from a screen's menu: ends the session and goes back to the login screen.
 */
class SessionManager(private val authDependencies: AuthDependencies, private val navigator: EventDispatcher) {
    fun logout() {
        authDependencies.logout()
        navigator.dispatch(NavigationCommand.ClearBackStackCommand.instance)
    }
}
