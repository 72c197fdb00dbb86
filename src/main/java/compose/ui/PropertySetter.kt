/*
 * Semantics block that records a toggle state: invoke writes the ToggleValue given at construction
 * under SemanticsKeys.toggleStateKey.
 */
package compose.ui

import semantics.SemanticsDelegates
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

import toggle.ToggleValue

import core.VoidResult

import functions.UnaryCallback

import kotlin.jvm.internal.Lambda

class PropertySetter(@JvmField val state: ToggleValue) : Lambda<VoidResult>(1), UnaryCallback<SemanticsReceiver, VoidResult> {

    /**
     * The state is fixed for each instance, and ToggleComposable builds a new setter with On or
     * Off on each composition.
     */
    override fun invoke(receiver: SemanticsReceiver): VoidResult {
       val properties = SemanticsDelegates.properties
       val key = SemanticsKeys.toggleStateKey
       val property = SemanticsDelegates.properties[20]
       receiver.set(key, state)
       return VoidResult.INSTANCE
    }
}
