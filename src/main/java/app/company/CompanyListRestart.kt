/*
 * Captures the arguments of one CompanyListComposable call so the composer can repeat that call
 * with the same values when its scope restarts.
 */
package app.company

import app.ui.LoadingAndErrorState
import layout.LayoutModifier
import recompose.ChangedFlags
import runtime.FrameSink

class CompanyListRestart(
    val companies: List<CompanyItem>,
    val loadingAndErrorState: LoadingAndErrorState,
    val onRefresh: () -> Unit,
    val modifier: LayoutModifier?,
    val changed: Int,
    val defaults: Int
) : (FrameSink, Int) -> Unit {
    // Re-invokes the composable with the captured arguments when its scope restarts.
    override fun invoke(composer: FrameSink, ignored: Int) {
        // The composer's second argument is ignored; the stored changed bits get their lowest bit
        // set first (4 becomes 5), while defaults passes through unaltered.
        CompanyListComposable(
            companies,
            loadingAndErrorState,
            onRefresh,
            modifier,
            composer,
            ChangedFlags.update(changed or 1),
            defaults
        )
    }
}
