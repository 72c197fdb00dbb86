package app.company

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.login.TokenStore
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import projects.ui.CompanySelection
import projects.ui.ProjectsFragment
import server.AppServer
import server.click
import server.idleUntil
import server.nodes
import server.nodesWithText
import server.pullDown
import server.screen
import server.startApp
import server.windowRoots

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val server = AppServer()

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    @After fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test fun companiesOfTheUserAreListedFilteredAndRefreshed() {
        val root = server.startApp().window.decorView
        idleUntil { root.nodesWithText("South Dam").isNotEmpty() && root.nodesWithText("North Quarry").isNotEmpty() }

        // The search button (the only action without a label) opens the field; typing filters.
        root.nodes { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null }.single().click()
        idleUntil { root.nodes { it.config.contains(SemanticsActions.SetText) }.isNotEmpty() }
        root.nodes { it.config.contains(SemanticsActions.SetText) }.single().config[SemanticsActions.SetText].action!!(AnnotatedString("south"))
        idleUntil { root.nodesWithText("North Quarry").isEmpty() }

        server.list("companies").first { it["_id"] == "c-south" }["name"] = "South Dam II"
        pullDown(root, 800f)
        idleUntil { root.nodesWithText("South Dam II").isNotEmpty() }
        assertEquals(emptyList<Any>(), root.nodesWithText("North Quarry"))
    }

    @Test fun logoutFromTheMenuEndsTheSession() {
        val activity = server.startApp()
        val root = activity.window.decorView
        idleUntil { root.nodesWithText("North Quarry").isNotEmpty() }
        root.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("More options") }.single().click()
        idleUntil { windowRoots().size > 1 }
        windowRoots().last().nodes { it.config.contains(SemanticsActions.OnClick) }.single().click()
        idleUntil { activity.screen?.javaClass?.simpleName == "AuthHostFragment" }
        assertNull(GlobalContext.get().get<TokenStore>().token)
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
