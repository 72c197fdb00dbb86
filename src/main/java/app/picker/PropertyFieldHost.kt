/*
 * Redraws LabeledTextField with the captured field, callbacks, modifier and defaultFlags. The
 * incoming flags are unused; changedFlags or 1 goes through C5.b_2.C first, so 4 becomes 5.
 */
package app.picker

internal class PropertyFieldHost(
    private val propertyField: PropertyField,
    private val onPropertyTextChanged: (String) -> Unit,
    private val onKeyboardDoneClicked: () -> Unit,
    private val modifier: g0.f_2?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (T.j, Int) -> Unit {

    override fun invoke(composer: T.j, flags: Int) {
        val i = C5.b_2.C(changedFlags or 1)
        LabeledTextField(
            propertyField,
            onPropertyTextChanged,
            onKeyboardDoneClicked,
            modifier,
            composer,
            i,
            defaultFlags
        )
    }
}
