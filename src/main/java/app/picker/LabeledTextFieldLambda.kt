/*
 * Holds every argument of a LabeledTextField call so the call can be replayed later with a given
 * composer. It sends the stored changed flags with their lowest bit forced on, passed through
 * C5.b_2.C.
 */
package app.picker

import uitext.UiText

class LabeledTextFieldLambda(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: g0.f_2,
    private val supportingText: UiText?,
    private val content: ((T.j, Int) -> Unit)?,
    private val keyboardOptions: J.W_2,
    private val changed: Int,
    private val defaultFlags: Int,
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, changedValue: Int) {
        val text = this.value
        val onChange = this.onValueChange
        // Example: a stored changed of 4 becomes 5, and an odd value such as 7 stays 7.
        val changedFlags = C5.b_2.C(this.changed or 1)
        SettingsComposables.LabeledTextField(text, onChange, this.modifier, this.supportingText, this.content, this.keyboardOptions, composer, changedFlags, this.defaultFlags)
    }
}
