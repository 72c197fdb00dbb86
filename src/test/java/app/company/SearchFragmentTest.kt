/*
 * Robolectric tests drive the company list and the projects list it leads to against an in-process
 * AppServer. Each test starts MainActivity on the server and waits with idleUntil for text or a
 * screen to appear. It then taps Compose semantics nodes or classic views and checks which
 * fragment `screen` reports and the arguments it was given. Some tests change the server's data or
 * mark a path as failing partway through, so that only the requests made after the change are
 * affected.
 */
package app.company

import android.view.View
import android.view.MotionEvent
import android.os.SystemClock
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView
import com.google.android.material.appbar.MaterialToolbar
import app.map.MissionMapFragment
import com.fendefen.infield.R
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import server.closeApp
import server.nodes
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import projects.ui.CompanySelection
import projects.ui.ProjectsFragment
import server.AppServer
import server.click
import server.idleUntil
import server.nodesWithText
import server.screen
import server.startApp
import server.startAppController
import android.os.Bundle
import com.fendefen.infield.MainActivity
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, and
     * changes one test makes to its lists do not reach another.
     */
    private val server = AppServer()

    /**
     * Runs before each test, ahead of any startApp call.
     */
    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    @After fun tearDown() = server.closeApp()

    @Test fun allProjectsListsTheProjectsOfEveryCompany() {
        val activity = server.startApp()
        val root = activity.window.decorView
        val all = activity.getString(R.string.all_projects)
        // The companies load asynchronously, so the entry is waited for before it is tapped.
        idleUntil { root.nodesWithText(all).isNotEmpty() }
        root.nodesWithText(all).single().click()
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        // Three is the number of projects across every company, against two for North Quarry alone
        // in openNorthQuarrysProjects.
        idleUntil { activity.screen is ProjectsFragment && list()?.adapter?.itemCount == 3 }
        // All projects opens the list with NoCompanySelection under "selected_company" instead of
        // a single company.
        assertEquals(CompanySelection.NoCompanySelection, activity.screen!!.requireArguments().getParcelable<CompanySelection>("selected_company"))
    }

    @Test fun projectsThatFailToLoadShowAnError() {
        val activity = server.startApp()
        val root = activity.window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        // The failure is set only after the companies have shown, so the projects request fails
        // and the companies request does not.
        server.failing += "uisrv/search-projects"
        root.nodesWithText("North Quarry").single().click()
        val error = { activity.findViewById<android.widget.TextView>(R.id.errorTextView) }
        // isShown is true only once the view and all of its ancestors are visible.
        idleUntil { error()?.isShown == true }
        assertEquals(activity.getString(R.string.unknown_error), error()!!.text.toString())
        // The refresh spinner must be stopped after a failed load as well as after a successful
        // one.
        assertFalse(activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing)
    }

    /** Starts the app and taps North Quarry, until its two projects are listed. */
    private fun openNorthQuarrysProjects(): MainActivity {
        val activity = server.startApp()
        val root = activity.window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        root.nodesWithText("North Quarry").single().click()
        // Waiting for both rows as well as the fragment means callers search or tap a list that
        // has already loaded.
        idleUntil { activity.screen is ProjectsFragment && activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        return activity
    }

    @Test fun aProjectFoundBySearchOpensItsMap() {
        val activity = openNorthQuarrysProjects()
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        // The search item belongs to the toolbar's menu, not to the fragment's own view.
        val search = activity.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.findItem(R.id.search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("PIT", false)
        // The two rows of North Quarry narrow to one.
        idleUntil { list()!!.adapter!!.itemCount == 1 }
        // The one project found is the list's first and last row: rounded at its top and its bottom.
        assertEquals(app.ui.PaddingSpec(isTop = true, isBottom = true), (activity.screen as ProjectsFragment).viewModel.items.value!!.single().padding)
        // FIND_VIEWS_WITH_TEXT collects every view whose text matches. single() fails unless
        // exactly one row matches, and that view is the one clicked.
        ArrayList<View>().also { list()!!.findViewsWithText(it, "Open pit survey", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        idleUntil { activity.screen is MissionMapFragment }
        // The map receives the project's id, its name and the id of its company.
        assertEquals(MissionMapFragment.ProjectParam("p-pit", "Open pit survey", "c-north"),
            activity.screen!!.requireArguments().getParcelable<MissionMapFragment.ProjectParam>("project_param"))
    }

    @Test fun backOnTheProjectsFirstClosesTheirSearchThenReturnsToTheCompanies() {
        val activity = server.startApp()
        val root = activity.window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        root.nodesWithText("North Quarry").single().click()
        // Waiting for the fragment's view ensures the toolbar menu already holds the search item.
        idleUntil { activity.screen is ProjectsFragment && activity.screen!!.view != null }
        val search = activity.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.findItem(R.id.search)
        search.expandActionView()
        // The first back is taken by the expanded search, so the screen does not change.
        @Suppress("DEPRECATION") activity.onBackPressed()
        // This is checked without idling, so the search must collapse while back is handled.
        assertFalse(search.isActionViewExpanded)
        assertTrue(activity.screen is ProjectsFragment)
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Once the search is closed, back pops the projects screen.
        idleUntil { activity.screen is SearchFragment }
    }

    @Test fun backRightAfterAProjectIsPickedLeavesItsMapForTheProjectsThenTheCompanies() {
        val activity = openNorthQuarrysProjects()
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        ArrayList<View>().also { list()!!.findViewsWithText(it, "Open pit survey", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        // The map is shown, its style not loaded yet.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.screen is MissionMapFragment)
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Back must restore the projects list with both of its rows.
        idleUntil { activity.screen is ProjectsFragment && list()?.adapter?.itemCount == 2 }
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { activity.screen is SearchFragment }
    }

    @Test fun theCompanySearchFiltersTheList() {
        val activity = server.startApp()
        val root = activity.window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        // The search icon: the one clickable of the bar with neither text nor description.
        root.nodes { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }.single().click()
        // The text field exists only after the search has opened.
        idleUntil { root.nodes { SemanticsActions.SetText in it.config }.isNotEmpty() }
        // Calls the field's SetText action directly, as typing would. The lowercase "south" still
        // matches "South Dam".
        root.nodes { SemanticsActions.SetText in it.config }.single().config[SemanticsActions.SetText].action!!(AnnotatedString("south"))
        // The disappearance of North Quarry shows the filter has applied before South Dam is
        // counted.
        idleUntil { root.nodesWithText("North Quarry").isEmpty() }
        assertEquals(1, root.nodesWithText("South Dam").size)
        // Back closes the search and shows every company again; the screen stays.
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        // No node with SetText remains, so the field has left the tree.
        assertTrue(root.nodes { SemanticsActions.SetText in it.config }.isEmpty())
        assertTrue(activity.screen is SearchFragment)
    }

    @Test fun aCompanySearchOpenWhenTheAppIsRecreatedComesBackOpenWithItsFilter() {
        // The controller lets the test drive the activity's lifecycle itself.
        val controller = server.startAppController()
        val root = controller.get().window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        root.nodes { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }.single().click()
        idleUntil { root.nodes { SemanticsActions.SetText in it.config }.isNotEmpty() }
        root.nodes { SemanticsActions.SetText in it.config }.single().config[SemanticsActions.SetText].action!!(AnnotatedString("south"))
        idleUntil { root.nodesWithText("North Quarry").isEmpty() }
        // The system ends the app in the background and the user comes back to it.
        val saved = Bundle()
        // The bundle is filled before pause, stop and destroy, the order the system follows before
        // it ends the activity.
        controller.saveInstanceState(saved).pause().stop().destroy()
        // A new activity is created from the same bundle, and setup carries it through to resumed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
        val restored = activity.window.decorView
        idleUntil { restored.nodesWithText("South Dam").isNotEmpty() }
        // The list is still filtered: the search shows by what, and back clears it.
        assertEquals("south", restored.nodes { SemanticsActions.SetText in it.config }.single().config[SemanticsProperties.EditableText].text)
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { restored.nodesWithText("North Quarry").isNotEmpty() }
        assertTrue(activity.screen is SearchFragment)
    }

    @Test fun pullingTheCompaniesDownReloadsThem() {
        val activity = server.startApp()
        val root = activity.window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        // The server's data changes only after the first load, so East Pit can appear only if the
        // pull fetches the list again.
        server.list("companies").add(mutableMapOf("_id" to "c-east", "name" to "East Pit", "root_company" to "c-group"))
        // The entries are maps of untyped values, so the user's companies list needs an unchecked
        // cast before c-east is added to it.
        @Suppress("UNCHECKED_CAST") (server.list("users").first { it["_id"] == "u-ana" }["companies"] as MutableList<String>).add("c-east")
        pull(root)
        idleUntil { root.nodesWithText("East Pit").isNotEmpty() }
    }

    /** A finger drawn down the screen from near its top. */
    private fun pull(view: View) {
        // Every event shares this down time, so together they form a single gesture.
        val start = SystemClock.uptimeMillis()
        // Eleven moves go from y 200 to y 700 in steps of 50.
        val steps = (0..10).map { MotionEvent.ACTION_MOVE to 200f + 50f * it }
        // Thirteen events in total: a down at 200, the moves, then an up at 700. Event i is
        // stamped start + 16·i milliseconds.
        for ((i, event) in (listOf(MotionEvent.ACTION_DOWN to 200f) + steps + listOf(MotionEvent.ACTION_UP to 700f)).withIndex()) {
            // x stays at 160 and the meta state at 0, so the finger moves only vertically.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 16L * i, event.first, 160f, event.second, 0))
            // Advancing the clock by 16 ms after each event lets the view react to the event
            // before the next one arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }
}
