package ui.layout.lookahead

/**
 * Disposes the handle of an entry whose key was not placed in the last lookahead pass and
 * selects that entry for removal.
 */
internal class StaleEntryPredicate(private val state: LookaheadState) : (Map.Entry<Any, SlotState.SlotHandle>) -> Boolean {
    override fun invoke(entry: Map.Entry<Any, SlotState.SlotHandle>): Boolean {
        val key = entry.key
        val value = entry.value
        // A key counts as placed only if its position in keys is below lookaheadIndex. A missing
        // key gives -1 and is disposed.
        val keyHasPlaceMarker = state.keys.indexOf(key) in 0 until  state.lookaheadIndex
        return if (!keyHasPlaceMarker) {
            value.dispose()
            true
        } else {
            false
        }
    }
}
