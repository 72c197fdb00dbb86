/*
 * Bundles two no-argument actions, picked by constructor: clearing the map view model's selection
 * store, or refreshing an OnBackPressedDispatcher's enabled callbacks.
 */
package app.map

import androidx.activity.OnBackPressedDispatcher

class BottomSheetCallbacks : () -> Unit {
    val kind: Int
    val receiver: Any

    constructor(receiver: MissionMapFragment) {
        kind = 0
        this.receiver = receiver
    }

    /**
     * Overloads resolve by static type. invoke casts the receiver to OnBackPressedDispatcher, so
     * any other object throws ClassCastException.
     */
    constructor(receiver: Any) {
        kind = 1
        this.receiver = receiver
    }

    // Kind 0 closes the bottom sheet; kind 1 refreshes the dispatcher's enabled callbacks.
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = (receiver as MissionMapFragment).getViewModel()
                viewModel._selectionStore.clear()
            }
            else -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
        }
    }
}
