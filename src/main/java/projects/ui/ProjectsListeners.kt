/*
 * Forwards search-view text changes and swipe-to-refresh gestures to the projects fragment's view
 * model.
 */
package projects.ui

import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Each change of the search text filters the projects. */
class SearchQueryListener(private val fragment: ProjectsFragment) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit to the search view's default handling; filtering already
     * happens on each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        fragment.viewModel.filterProjects(newText)
        return true
    }
}

class RefreshListener(private val fragment: ProjectsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.viewModel.loadProjects()
}
