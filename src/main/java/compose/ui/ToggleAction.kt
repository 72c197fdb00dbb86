/*
 * Click action that reports the opposite of the captured value: with value = true, invoke calls
 * onValueChange(false), boxed through Boolean.valueOf.
 */
package compose.ui

import core.VoidResult

import functions.UnaryCallback
import functions.ZeroArgCallback

import kotlin.jvm.internal.Lambda

class ToggleAction(@JvmField val onValueChange: UnaryCallback<in Boolean, VoidResult>, @JvmField val value: Boolean) : Lambda<VoidResult>(0), ZeroArgCallback<VoidResult> {

    override fun invoke(): VoidResult {
        val z = !value
        onValueChange.invoke(java.lang.Boolean.valueOf(z))
        return VoidResult.INSTANCE
    }
}
