/*
 * A no-argument function object bound to a FeaturePropertiesViewModel that sends a return
 * navigation command through that view model's event dispatcher. The receiver cast fails for any
 * other receiver.
 */
package app.picker

import kotlin.jvm.internal.FunctionReference
import navigation.NavigationCommand

private class SendEventReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    type: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, type, flags), () -> Unit {
    override fun invoke() {
        (this.receiver as FeaturePropertiesViewModel).eventDispatcher.navigate(NavigationCommand.ReturnCommand)
    }
}
