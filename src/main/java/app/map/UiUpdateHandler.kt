package app.map

import C.A0_2
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.annotations.CreateAnnotationView
import app.ui.ErrorMessage
import app.ui.LoadingAndErrorState
import app.tag.Tag
import app.tag.ui.TagChipListener
import projects.databinding.ProjectsBinding
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip

/**
 * Kind selects the expected payload and target types; each branch casts both and throws
 * ClassCastException on a mismatch.
 */
class UiUpdateHandler(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as MapViewModel.ToolbarState
                val toolbar = target as MaterialToolbar
                toolbar.setTitle(state.title)
            }
            1 -> {
                val annotationId = p1 as String
                val viewModel = target as MapViewModel
                // Annotation selection is only launched once the view model has a mission.
                if (viewModel.mission != null) {
                    Z1_2.f(A0_2.h(viewModel), null, null, MapViewModel.AnnotationSelectionCoroutine(viewModel, annotationId, null), 3)
                }
            }
            2 -> {
                val state = p1 as LoadingAndErrorState
                val binding = target as ProjectsBinding
                (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = state.isLoading
                val errorTextView = binding.errorTextView as TextView
                val error = state.error
                // The error view is hidden whenever the state has no error, so a cleared error no
                // longer shows the previous message.
                errorTextView.visibility = if (error != null) View.VISIBLE else View.GONE
                // Only Network and Generic errors have a message; any other error type throws.
                if (error != null) {
                    // String resource ids of the error messages
                    val message = when (error) {
                        is ErrorMessage.Network -> 2131820666
                        is ErrorMessage.Generic -> 2131820854
                        else -> throw NoWhenBranchMatchedException()
                    }
                    errorTextView.setText(message)
                }
            }
            else -> {
                val tags = p1 as List<*>
                val createAnnotationView = target as CreateAnnotationView
                val createTagView = createAnnotationView.binding.createTagView
                val tagBinding = createTagView.binding
                // Chips are rebuilt on every update so the group matches the latest tag list; an
                // empty list leaves it empty.
                tagBinding.chipGroup.removeAllViews()
                for (item in tags) {
                    val tag = item as Tag
                    val chip = Chip(createTagView.context, null)
                    chip.text = tag.name
                    chip.isCloseIconVisible = true
                    // Each chip's close listener is bound to its own tag.
                    chip.setOnCloseIconClickListener(TagChipListener(createTagView, 1, tag))
                    tagBinding.chipGroup.addView(chip)
                }
            }
        }
    }
}
