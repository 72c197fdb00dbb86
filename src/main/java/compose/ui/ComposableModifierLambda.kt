/*
 * Builds a UiModifier inside its own composer group. It keeps one InteractionTrackerImpl in a
 * remembered slot so that later recompositions reuse it, and reads the current IndicationStyle
 * from IndicationLocals. It then passes both to ModifierFactory.createModifier, together with the
 * enabled, focused, role and content values given at construction. Each startGroup is matched by
 * an endGroup, with the inner group closing before the outer one.
 */
package compose.ui

import interaction.InteractionTracker
import interaction.InteractionTrackerImpl

import semantics.AccessibilityRole

import runtime.FrameSink

import functions.TernaryCallback
import functions.ZeroArgCallback

import core.VoidResult

import modifier.UiModifier

import kotlin.jvm.internal.Lambda

import indication.IndicationLocals
import indication.IndicationStyle

class ComposableModifierLambda(
    @JvmField val enabled: Boolean,
    @JvmField val focused: Boolean,
    @JvmField val interactionSource: AccessibilityRole,
    @JvmField val content: ZeroArgCallback<VoidResult>
) : Lambda<UiModifier>(3), TernaryCallback<UiModifier, FrameSink, Int, UiModifier> {

    override  fun composeContent(receiver: UiModifier, composer: FrameSink, changed: Int): UiModifier {
        composer.startGroup(-2124609672)
        val companion = UiModifier.Empty.instance
        // Remember the interaction tracker across recompositions.
        composer.startGroup(-492369756)
        var nextSlot = composer.nextSlot()
        // The slot holds FrameSink.Defaults.empty only on the first pass, so a tracker is created
        // and stored once, and later passes get that same object back.
        if (nextSlot === FrameSink.Defaults.empty) {
            nextSlot = InteractionTrackerImpl()
            composer.updateSlot(nextSlot)
        }
        composer.endGroup()
        val tracker = nextSlot as InteractionTracker
        val indicationKey = IndicationLocals.current
        val value = composer.consume(indicationKey)
        val interactionSource1 = value as IndicationStyle

        val modifier = ModifierFactory.createModifier(companion, enabled, tracker, interactionSource1, focused, interactionSource, content )
        composer.endGroup()
        return modifier
    }
}
