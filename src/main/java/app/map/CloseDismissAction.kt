/*
 * Clears the fragment's map view model selection store when invoked.
 */
package app.map

class CloseDismissAction(val receiver: MissionMapFragment) : () -> Unit {
    
    override fun invoke() {
        val viewModel = receiver.viewModel
        viewModel._selectionStore.clear()
    }
}
