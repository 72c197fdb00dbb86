/*
 * Applies a value chosen by kind: a toolbar title, an annotation selection, the projects screen's
 * loading and error state, or the annotation form's tag chips. Each kind casts both the argument
 * and the stored target, so a mismatched pair throws ClassCastException.
 */
package app.map

import com.fendefen.infield.R
import androidx.lifecycle.viewModelScope
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.AnnotationFormBinding
import app.ui.ErrorMessage
import app.ui.LoadingAndErrorState
import tags.AnnotationTarget
import app.tag.ui.TagChipListener
import projects.databinding.ProjectsBinding
import kotlinx.coroutines.launch
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip

class UiUpdateHandler(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as MapViewModel.TitleAndSubtitle
                val toolbar = target as MaterialToolbar
                // Only the title is applied; the state's subtitle is not read here.
                toolbar.setTitle(state.title)
            }
            1 -> {
                val annotationId = p1 as String
                val viewModel = target as MapViewModel
                // Without a loaded mission the id is dropped. Otherwise the selection runs in the
                // view model scope, so it is cancelled when the view model is cleared.
                if (viewModel.mission != null) {
                    viewModel.viewModelScope.launch { viewModel.selectAnnotation(annotationId) }
                }
            }
            2 -> {
                val state = p1 as LoadingAndErrorState
                val binding = target as ProjectsBinding
                (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = state.isLoading
                val errorTextView = binding.errorTextView as TextView
                val error = state.error
                errorTextView.visibility = if (error != null) View.VISIBLE else View.GONE
                // An ErrorMessage other than Network or Generic throws
                // NoWhenBranchMatchedException.
                if (error != null) {
                    // String resource ids of the error messages
                    val message = when (error) {
                        is ErrorMessage.Network -> R.string.network_error
                        is ErrorMessage.Generic -> R.string.unknown_error
                        else -> throw NoWhenBranchMatchedException()
                    }
                    errorTextView.setText(message)
                }
            }
            else -> {
                val tags = p1 as List<*>
                val createAnnotationView = target as AnnotationFormBinding
                val createTagView = createAnnotationView.tags
                val tagBinding = createTagView.binding
                // Chips are rebuilt from scratch on each call, so three tags always end as exactly
                // three chips and an empty list clears the group.
                tagBinding.chipGroup.removeAllViews()
                for (item in tags) {
                    val tag = item as AnnotationTarget
                    val chip = Chip(createTagView.context, null)
                    chip.text = tag.text
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener(TagChipListener(createTagView, 1, tag))
                    tagBinding.chipGroup.addView(chip)
                }
            }
        }
    }
}
