/*
 * Keeps the arguments of one CheckboxWithText call and passes them, with the composer, on every
 * invoke. Changed gets its lowest bit set, defaultFlags passes through unchanged, and invoke's
 * flags go unused.
 */
package app.ui.attachments

class CheckboxUpdateLambda(
    val text: String,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val modifier: g0.f_2?,
    val changed: Int,
    val defaultFlags: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, flags: Int) {
        CheckboxWithText(
            text,
            checked,
            onCheckedChange,
            modifier,
            composer,
            C5.b_2.C(changed or 1),
            defaultFlags
        )
    }
}
