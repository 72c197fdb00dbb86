/*
 * Applies annotation creation state to the form: the progress bar and scrim show only for
 * Expanded, and entering Expanded also hides the soft keyboard and clears focus.
 */
package annotation.edit

import creation.AnnotationCreationState

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import databinding.AnnotationFormBinding

class UpdateProgressVisibilityAction(
    private val binding: AnnotationFormBinding,
    private val owner: CreateEditAnnotationFragment,
) : (AnnotationCreationState?) -> Unit {
    override fun invoke(state: AnnotationCreationState?) {
        binding.apply {
            // A null state and any other state hide both views.
            createAnnotationProgressBar.isVisible =
                state == AnnotationCreationState.Expanded
            uploadingScrimView.isVisible =
                state == AnnotationCreationState.Expanded

            if (state == AnnotationCreationState.Expanded) {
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
