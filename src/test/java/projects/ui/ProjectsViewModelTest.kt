package projects.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import projects.ProjectApi
import projects.ProjectService
import projects.data.ProjectRepository
import server.AppServer
import server.idleUntil
import server.signedIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectsViewModelTest {
    private val server = AppServer()

    @After fun tearDown() = server.stop()

    @Test fun projectsOfTheCompanyAreListedAndFiltered() {
        val repository = ProjectRepository(ProjectApi(server.signedIn().create(ProjectService::class.java)))
        val viewModel = ProjectsViewModel(SavedStateHandle(), repository, CompanySelection.Company("c-north"))
        idleUntil { viewModel.loadState.value?.isLoading == false }
        assertEquals(listOf("Open pit survey", "Stockpiles"), viewModel.items.value!!.map { it.name })

        viewModel.filterProjects("STOCK")
        assertEquals(listOf("Stockpiles"), viewModel.items.value!!.map { it.name })
        assertEquals(app.ui.PaddingSpec(isTop = true, isBottom = true), viewModel.items.value!![0].padding)
    }
}
