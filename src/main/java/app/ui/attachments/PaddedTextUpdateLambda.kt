/*
 * Keeps the arguments of one PaddedText call and passes them, with the composer, on every invoke.
 * Changed gets its lowest bit set, and defaultFlags passes through unchanged.
 */
package app.ui.attachments

class PaddedTextUpdateLambda(
    val text: String,
    val modifier: g0.f_2?,
    val textAlign: U0.h_2?,
    val changed: Int,
    val defaultFlags: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, flags: Int) {
        PaddedText(
            text,
            modifier,
            textAlign,
            composer,
            C5.b_2.C(changed or 1),
            defaultFlags
        )
    }
}
