/*
 * A no-argument function object bound to a FeaturePropertiesViewModel that calls updateCanSave on
 * it. The cast fails for any other receiver.
 */
package app.picker

import kotlin.jvm.internal.FunctionReference

private class ViewModelActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    type: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, type, flags), () -> Unit {
    override fun invoke(): Unit = (this.receiver as FeaturePropertiesViewModel).updateCanSave()
}
