package app.bottomsheet

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.fendefen.infield.databinding.MissionMapContentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Moves the map's bottom sheet to the state the view model holds (a BottomSheetBehavior state).
 * On narrow screens the sheet covers [overlap], which is hidden while the sheet shows.
 */
class MapBottomSheetController(
    binding: MissionMapContentBinding.BottomSheetMapBinding,
    state: LiveData<Int>,
    owner: LifecycleOwner,
    overlap: View?,
) {
    val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(binding.root)

    init {
        state.observe(owner) { sheetState ->
            behavior.state = sheetState
            overlap?.visibility = if (sheetState == BottomSheetBehavior.STATE_HIDDEN) View.VISIBLE else View.GONE
        }
    }
}
