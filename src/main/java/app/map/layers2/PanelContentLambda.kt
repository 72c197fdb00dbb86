/*
 * Keeps every argument of one LayerPanel call so that the call can be repeated with the same
 * state, callbacks, modifier and default flags.
 */
package app.map.layers2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that re-invokes LayerPanel with the captured arguments.
 */
class PanelContentLambda(
    val state: LayerState,
    val onItemClick: (LayerItem) -> Unit,
    val onVisibilityChange: (LayerItem) -> Unit,
    val onCloseClicked: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, invalid: Int) {
        // changed gets its lowest bit set before updateChangedFlags, defaultFlags is passed
        // through unchanged, and invalid is ignored.
        LayerPanel(
            state = state,
            onItemClick = onItemClick,
            onVisibilityChange = onVisibilityChange,
            onCloseClicked = onCloseClicked,
            modifier = modifier,
            c = c,
            changed = updateChangedFlags(changed or 1),
            defaultFlags = defaultFlags
        )
    }
}
