package annotation.edit

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import databinding.AnnotationFormBinding

class UpdateProgressVisibilityAction(
    private val binding: AnnotationFormBinding,
    private val owner: CreateEditAnnotationFragment,
) : (CreateEditAnnotationFragment.SheetState?) -> Unit {
    /**
     * A null state or any state other than Expanded hides both the bar and the scrim.
     */
    override fun invoke(state: CreateEditAnnotationFragment.SheetState?) {
        binding.apply {
            createAnnotationProgressBar.isVisible =
                state == CreateEditAnnotationFragment.SheetState.Expanded
            uploadingScrimView.isVisible =
                state == CreateEditAnnotationFragment.SheetState.Expanded

            if (state == CreateEditAnnotationFragment.SheetState.Expanded) {
                // Hides the soft keyboard while the progress is shown
                owner.view?.apply {
                    val hostContext = owner.context
                    if (hostContext != null) {
                        (hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(windowToken, 0)
                        clearFocus()
                    }
                }
            }
        }
    }
}
