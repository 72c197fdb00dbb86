/*
 * Re-invokes one of three composables from a single restart callback, choosing the target by kind
 * and casting the stored value and callback to that target's parameter types.
 */
package app.map.layers2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.details.DetailsTab
import app.details.TabRow
import app.mission.selection.MissionSelectionState
import app.mission.selection.MissionsContent

/**
 * Restart lambda shared by three composables; [kind] selects which one is
 * re-invoked with the captured value, callback and changed flags.
 */
class DispatchLambda(
    val value: Any,
    val callback: Function<*>,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, invalid: Int) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // kind 0 calls SectionHeader and 1 calls MissionsContent; every other value, including
            // negative ones, falls through to TabRow.
            0 -> {
                // If value does not match the type that kind expects, this cast throws
                // ClassCastException.
                val text = value as String
                val onCloseClick = callback as () -> Unit
                // OR-ing 1 sets the lowest bit of the recorded flags before updateChangedFlags; no
                // branch uses the invalid argument.
                SectionHeader(text, onCloseClick, c, updateChangedFlags(changed or 1))
            }
            1 -> {
                val state = value as MissionSelectionState
                val onItemClicked = callback as (Any) -> Unit
                MissionsContent(state, onItemClicked, c, updateChangedFlags(changed or 1))
            }
            else -> {
                val selectedTab = value as DetailsTab
                val onClick = callback as (DetailsTab) -> Unit
                TabRow(selectedTab, onClick, c, updateChangedFlags(changed or 1))
            }
        }
    }
}
