/*
 * Adapts SessionManager.logout to a no-argument function that can be passed as a callback.
 */
package app.company

import session.SessionManager

class InvokeHandlerAction(private val receiver: SessionManager) : () -> Unit {
    override fun invoke() {
        receiver.logout()
    }
}
