/*
 * Shows the selected company's projects in a searchable list. The view model is built with the
 * CompanySelection from the fragment arguments. Its items LiveData feeds the adapter, and its
 * loadState drives the loading and error UI. Tapping a row first records an analytics event, then
 * navigates to the project's map screen. The toolbar search view and the swipe refresh hand their
 * events to listeners that receive this fragment.
 */
package projects.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.map.MissionMapFragment
import app.map.UiUpdateHandler
import app.map.helpers.SearchMenuListener
import app.search.SearchStore
import app.ui.BaseFragment
import app.ui.ToolbarBinder
import com.fendefen.infield.R
import navigation.NavigationCommand
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import projects.databinding.ProjectsBinding

class ProjectsFragment : BaseFragment(R.layout.projects) {
    internal val viewModel: ProjectsViewModel by viewModel {
        // requireArguments() throws if the fragment has no arguments; the "selected_company" value
        // becomes the view model's CompanySelection parameter.
        parametersOf(requireArguments().getParcelable<CompanySelection>("selected_company"))
    }
    private val searchStore: SearchStore by inject()
    private lateinit var searchMenuItem: MenuItem
    private val analytics: AnalyticsTracker by inject()

    /**
     * Relies on onViewCreated having set searchMenuItem. An expanded search is collapsed and true
     * is returned, so one back press closes the search before any other back handling; otherwise
     * it returns false.
     */
    override fun isBackEnabled() = if (searchMenuItem.isActionViewExpanded) {
        searchMenuItem.collapseActionView()
        true
    } else {
        false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ProjectsBinding.bind(view)
        val toolbar = binding.toolbar
        val recyclerView = binding.recyclerView
        val swipeRefreshLayout = binding.swipeRefreshLayout

        // Initialize the toolbar
        ToolbarBinder(toolbar, navigationController, searchStore) { false }

        // Kept in a field so isBackEnabled can check and collapse the search action view later.
        searchMenuItem = toolbar.menu.findItem(R.id.search)
        val hintSearch = getString(R.string.search_hint)

        // Each tap logs an openProject event with the item's id, name and companyId, then
        // navigates with those same three values.
        val listAdapter = ProjectsAdapter { item ->
            analytics.track(
                AnalyticsEvent(
                    properties = mapOf(
                        "id" to item.id,
                        "name" to item.name,
                        "companyId" to item.companyId
                    ),
                    eventName = "openProject"
                )
            )

            navigationController.navigate(NavigationCommand.ProjectParamCommand(
                MissionMapFragment.ProjectParam(
                    item.id,
                    item.name,
                    item.companyId
                )
            ))
        }
        // Handle expand/close events
        searchMenuItem.setOnActionExpandListener(SearchMenuListener(toolbar, searchMenuItem))

        // Handle text search changes
        val searchView = searchMenuItem.actionView as SearchView
        // Removes SearchView's width cap so the expanded search can span the toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.queryHint = hintSearch
        searchView.setOnQueryTextListener(SearchQueryListener(this))

        // Initialize the RecyclerView
        recyclerView.adapter = listAdapter
        recyclerView.setHasFixedSize(true)
        // With no item animator, filtered lists replace the old rows without change animations.
        recyclerView.itemAnimator = null

        // Listen to items
        viewModel.items.observe(viewLifecycleOwner) { pagedList ->
            listAdapter.submitList(pagedList)
        }

        // Load data on refresh
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))

        // Observe the current loading state
        viewModel.loadState.observe(viewLifecycleOwner, UiUpdateHandler(2, binding))
    }
}
