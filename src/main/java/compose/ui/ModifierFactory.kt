/*
 * Produces the modifier used by ComposableModifierLambda. It is an inspectable wrapper with empty
 * info around a semantics modifier. The semantics modifier's inner modifier comes from e_2.b,
 * which gets the tracker, the indication, the focused flag, the role, the content callback and 8.
 * The semantics block sets one property.
 */
package compose.ui

import interaction.InteractionTracker

import inspection.InspectableModifiers

import semantics.AccessibilityRole
import semantics.SemanticsDelegates
import semantics.SemanticsKeys
import semantics.SemanticsModifiers
import semantics.SemanticsReceiver

import core.VoidResult

import functions.UnaryCallback
import functions.ZeroArgCallback

import modifier.UiModifier

import kotlin.jvm.internal.Lambda

import indication.IndicationStyle

class ModifierFactory {

    companion object {

        @JvmStatic
        fun createModifier(modifier: UiModifier, enabled: Boolean, tracker: InteractionTracker, value: IndicationStyle, focused: Boolean, interactionSource: AccessibilityRole, content: ZeroArgCallback<VoidResult>) : UiModifier {
            return InspectableModifiers.inspectable(modifier, InspectableModifiers.emptyInfo,
                SemanticsModifiers.semantics(
                    androidx.compose.foundation.e_2.b(UiModifier.Empty.instance, tracker, value, focused, interactionSource, content, 8),
                    false,
                    object : Lambda<VoidResult>(1), UnaryCallback<SemanticsReceiver, VoidResult> {
                        // Runs when semantics are collected and writes the enabled argument
                        // captured from createModifier under SemanticsKeys.selectedKey. So enabled
                        // = true reports selected as true, and false reports false.
                        override fun invoke(receiver: SemanticsReceiver): VoidResult {
                            val properties = SemanticsDelegates.properties
                            val key = SemanticsKeys.selectedKey
                            val property = SemanticsDelegates.properties[17]
                            val b: Boolean = enabled
                            receiver.set(key, b)
                            return VoidResult.INSTANCE
                        }
                    }))
        }
    }
}
