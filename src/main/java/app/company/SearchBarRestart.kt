/*
 * Captures the arguments of one SearchBarComposable call so the composer can repeat that call with
 * the same values when its scope restarts.
 */
package app.company

import recompose.ChangedFlags
import runtime.FrameSink

class SearchBarRestart(
    val onBackClicked: () -> Unit,
    val searchFilter: String,
    val onSearchValueChanged: (String) -> Unit,
    val isEnabled: Boolean,
    val onSearchClicked: () -> Unit,
    val onLogoutClicked: () -> Unit,
    val changed: Int
) : (FrameSink, Int) -> Unit {
    // Re-invokes the composable with the captured arguments when its scope restarts.
    override fun invoke(composer: FrameSink, ignored: Int) {
        // The composer's second argument is ignored; the stored changed bits are reused with their
        // lowest bit set, so 0 becomes 1.
        SearchBarComposable(
            onBackClicked,
            searchFilter,
            onSearchValueChanged,
            isEnabled,
            onSearchClicked,
            onLogoutClicked,
            composer,
            ChangedFlags.update(changed or 1)
        )
    }
}
