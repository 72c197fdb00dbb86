package app.company

import recompose.ChangedFlags
import runtime.FrameSink

class BackButtonRestart(
    val onClick: () -> Unit,
    val changed: Int
) : (FrameSink, Int) -> Unit {
    // Re-invokes the composable with the captured arguments when its scope restarts.
    override fun invoke(composer: FrameSink, ignored: Int) {
        // Runs again with the captured onClick and its low bit set on the stored mask.
        BackButtonComposable(onClick, composer, ChangedFlags.update(changed or 1))
    }
}
