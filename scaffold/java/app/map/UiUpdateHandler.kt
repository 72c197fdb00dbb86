// SCAFFOLD (never lands on main): copy of the real app/map/UiUpdateHandler with only kind 2 (the
// projects list state); kinds 0, 1 and 3 need MapViewModel and the annotation form (map-core brings the real one in).
package app.map

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ErrorMessage
import app.ui.LoadingAndErrorState
import projects.databinding.ProjectsBinding

class UiUpdateHandler(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val state = p1 as LoadingAndErrorState
                val binding = target as ProjectsBinding
                (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = state.isLoading
                val errorTextView = binding.errorTextView as TextView
                val error = state.error
                errorTextView.visibility = if (error != null) View.VISIBLE else View.GONE
                if (error != null) {
                    val message = when (error) {
                        is ErrorMessage.Network -> 2131820666
                        is ErrorMessage.Generic -> 2131820854
                        else -> throw NoWhenBranchMatchedException()
                    }
                    errorTextView.setText(message)
                }
            }
            else -> TODO()
        }
    }
}
