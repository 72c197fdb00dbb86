/*
 * Empties the selection store of the fragment's map view model.
 */
package app.map

class ReloadAction(val receiver: MissionMapFragment) : () -> Unit {
    
    override fun invoke() {
        val viewModel = receiver.getViewModel()
        viewModel._selectionStore.clear()
    }
}
