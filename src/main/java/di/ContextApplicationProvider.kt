/*
 * Ignores both the scope and the resolution context and returns the captured Context cast to
 * Application. The cast throws if the context is not an Application.
 */
package di

import android.app.Application
import android.content.Context
import parameter.ResolutionContext
import scope.Scope

class ContextApplicationProvider(private val context: Context) : (Scope, ResolutionContext) -> Application {
    override fun invoke(p1: Scope, p2: ResolutionContext): Application {
        return context as Application
    }
}
