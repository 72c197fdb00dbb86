package app.company

import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import projects.ui.CompanySelection
import projects.ui.ProjectsFragment
import server.finishUiWork
import server.AppServer
import server.click
import server.idleUntil
import server.nodesWithText
import server.screen
import server.startApp

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val server = AppServer()

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    @After fun tearDown() {
        finishUiWork()
        stopKoin()
        server.stop()
    }

    @Test fun choosingACompanyOpensItsProjects() {
        val activity = server.startApp()
        val root = activity.window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        root.nodesWithText("North Quarry").single().click()
        idleUntil { activity.screen is ProjectsFragment }
        assertEquals(CompanySelection.Company("c-north"), activity.screen!!.requireArguments().getParcelable<CompanySelection>("selected_company"))
    }
}
