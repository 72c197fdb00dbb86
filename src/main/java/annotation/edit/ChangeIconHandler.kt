/*
 * Opens the icon bottom sheet half expanded by calling back into the fragment.
 */
package annotation.edit

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ChangeIconHandler(
    private val fragment: CreateEditAnnotationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showBottomSheet(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }
}
