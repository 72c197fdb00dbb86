/*
 * Builds the modifier for a checkable control inside a composer group. Like
 * ComposableModifierLambda, it remembers one InteractionTrackerImpl in a slot and reads the
 * current IndicationStyle. It then maps checked to a ToggleValue and to a ToggleAction that sends
 * !checked to onCheckedChange. These feed e_2.b, whose result is wrapped in a semantics modifier
 * that uses a PropertySetter, and then in two inspectable layers with empty info.
 */
package compose.ui

import interaction.InteractionTracker
import interaction.InteractionTrackerImpl

import inspection.InspectableModifiers

import semantics.AccessibilityRole
import semantics.SemanticsModifiers

import runtime.FrameSink

import toggle.ToggleValue

import functions.TernaryCallback
import functions.UnaryCallback

import core.VoidResult

import modifier.UiModifier

import kotlin.jvm.internal.Lambda

import indication.IndicationLocals
import indication.IndicationStyle

class ToggleComposable(
    @JvmField val checked: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val interactionSource: AccessibilityRole,
    @JvmField val onCheckedChange: UnaryCallback<in Boolean, VoidResult>
) : Lambda<UiModifier>(3), TernaryCallback<UiModifier, FrameSink, Int, UiModifier> {

     override fun composeContent(receiver: UiModifier, composer: FrameSink, changed: Int): UiModifier {
        composer.startGroup(290332169)
        val companion = UiModifier.Empty.instance
        // Remember the interaction tracker across recompositions.
        composer.startGroup(-492369756)
        var nextSlot = composer.nextSlot()
        // Only the first pass sees the empty marker and creates the tracker, and recompositions
        // reuse the stored one.
        if (nextSlot === FrameSink.Defaults.empty) {
            nextSlot = InteractionTrackerImpl()
            composer.updateSlot(nextSlot)
        }
        composer.endGroup()
        val tracker = nextSlot as InteractionTracker
        val indicationKey = IndicationLocals.current
        val value = composer.consume(indicationKey)
        val interactionSource1 = value as IndicationStyle

        val noInfo = InspectableModifiers.emptyInfo
        val isChecked = checked
        // checked = true gives ToggleValue.On for semantics and an action that reports false when
        // invoked, while false gives Off and reports true.
        val toggleValue = if (isChecked) ToggleValue.On else ToggleValue.Off
        val action = ToggleAction(onCheckedChange, isChecked)
        val modifier = InspectableModifiers.inspectable(companion, noInfo,
            InspectableModifiers.inspectable(companion, noInfo,
                SemanticsModifiers.semantics(
                    androidx.compose.foundation.e_2.b(companion, tracker, interactionSource1, enabled, interactionSource, action, 8),
                    false,
                    PropertySetter(toggleValue))))

        composer.endGroup()
        return modifier
    }
}
