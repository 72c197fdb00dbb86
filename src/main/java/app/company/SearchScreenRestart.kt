/*
 * Captures the arguments of one SearchScreenComposable call so the composer can repeat that call
 * with the same values when its scope restarts.
 */
package app.company

import recompose.ChangedFlags
import runtime.FrameSink

class SearchScreenRestart(
    val state: SearchScreenState,
    val onSearchValueChanged: (String) -> Unit,
    val onSearchClicked: () -> Unit,
    val onBackClicked: () -> Unit,
    val onRefresh: () -> Unit,
    val onLogoutClicked: () -> Unit,
    val changed: Int
) : (FrameSink, Int) -> Unit {
    // Re-invokes the composable with the captured arguments when its scope restarts.
    override fun invoke(composer: FrameSink, ignored: Int) {
        // The composer's second argument is ignored; the stored changed bits are reused with their
        // lowest bit set, so 2 becomes 3.
        SearchScreenComposable(
            state,
            onSearchValueChanged,
            onSearchClicked,
            onBackClicked,
            onRefresh,
            onLogoutClicked,
            composer,
            ChangedFlags.update(changed or 1)
        )
    }
}
