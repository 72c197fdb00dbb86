/*
 * A function reference whose call clears the selection store of its bound receiver. The receiver
 * must be a MissionMapFragment, or the cast throws.
 */
package app.map

import kotlin.jvm.internal.FunctionReferenceImpl

class ClearSelectionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        (receiver as MissionMapFragment).viewModel.selectionStore.clear()
        return Unit
    }
}
