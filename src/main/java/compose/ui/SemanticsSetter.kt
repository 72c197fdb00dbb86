/*
 * Semantics block that stores VoidResult.INSTANCE under SemanticsKeys.markerKey. The value carries
 * no data, so only the presence of the key is recorded.
 */
package compose.ui

import semantics.SemanticsDelegates
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

import core.VoidResult

import functions.UnaryCallback

import kotlin.jvm.internal.Lambda

class SemanticsSetter(arity: Int) : Lambda<VoidResult>(arity), UnaryCallback<SemanticsReceiver, VoidResult> {

    companion object {
        /**
         * One shared instance built with arity 1, matching UnaryCallback. invoke keeps no state,
         * so every user gets the same behaviour.
         */
        @JvmField
        val SET_FLAG = SemanticsSetter(1)
    }

   override fun invoke(receiver: SemanticsReceiver): VoidResult {
        val properties = SemanticsDelegates.properties
        val key = SemanticsKeys.markerKey
        val unit = VoidResult.INSTANCE
        receiver.set(key, unit)
        return unit
    }
}
