/*
 * Holds the views of the projects layout, looked up by id once in bind, so callers reach them as
 * typed fields.
 */
package projects.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fendefen.infield.R
import com.google.android.material.appbar.MaterialToolbar

/** The views of layout/projects (written by hand: the build has no view-binding generator). */
class ProjectsBinding(
    val root: View,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val errorTextView: TextView,
) {
    companion object {
        /**
         * requireViewById throws if an id is missing from view, so a layout without one of these
         * views fails here in bind rather than later.
         */
        fun bind(view: View) = ProjectsBinding(
            view, view.requireViewById(R.id.toolbar), view.requireViewById(R.id.recyclerView),
            view.requireViewById(R.id.swipeRefreshLayout), view.requireViewById(R.id.errorTextView)
        )
    }
}
