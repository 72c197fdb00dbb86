/*
 * Keeps the arguments of one Text call, with overflow held as an Int, and passes them with the
 * composer on every invoke. Changed gets its lowest bit set first.
 */
package app.ui.attachments

class TextUpdateLambda(
    val text: String,
    val modifier: g0.f_2?,
    val overflow: Int,
    val maxLines: Int,
    val changed: Int,
    val defaultFlags: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, flags: Int) {
        Text(
            text,
            modifier,
            overflow,
            maxLines,
            composer,
            C5.b_2.C(changed or 1),
            defaultFlags
        )
    }
}
