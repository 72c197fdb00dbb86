package app.ui.compose

import C5.b_2
import T.j
import screen.ScreenState
import screen.StateScreen

/**
 * Restart lambda that calls the composable selected by [kind] again with updated changed flags.
 */
class ComposableLambda(
    val flags: Int,
    val kind: Int,
    val payload: Any
) : (j, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        f: j,
        p: Int
    ) {
        when (kind) {
            // Any kind other than 0 treats payload as a ScreenState; bit 0 is always set in the
            // flags passed on.
            0 -> ContentWrapper.wrap(payload as (j, Int) -> Unit, f, b_2.C(flags or 1))
            else -> StateScreen.render(payload as ScreenState, f, b_2.C(flags or 1))
        }
    }
}
