package app.network

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.UserListener
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LogUserResult
import com.fendefen.sdk.filter.FilterEqual
import com.fendefen.sdk.missions.model.FilterMissions
import com.fendefen.sdk.missions.model.SearchMissionsRequest
import com.fendefen.sdk.tags.model.CreateTagRequest
import com.fendefen.sdk.tags.model.TagTarget
import com.fendefen.sdk.users.model.DescribeUserRequest
import errors.ApiException
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import projects.data.ProjectRepository
import server.AppServer

/** Drives the app's SdkServices against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkServicesTest {
    private val server = AppServer()
    private lateinit var tokens: SessionTokenRepository
    private lateinit var sdk: SdkServices

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        val store = EncryptedTokenStore(RuntimeEnvironment.getApplication())
        tokens = SessionTokenRepository(store, UserListener { })
        sdk = SdkServices(FendefenSdkConfig(baseUrl = server.start(), httpHeaders = mapOf("User-Agent" to "test")), tokens)
    }

    @After fun tearDown() = server.stop()

    private fun logIn(password: String = "field-pass-1") = runBlocking {
        LoginLegacyUseCase(sdk.authApi).logUser("ana@example.test", password)
    }

    @Test fun loginTokenIsStoredAndDescribesTheUser() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val user = sdk.users.describeUser(DescribeUserRequest(userId = null, withGroups = true))
        assertEquals("u-ana", user.id)
        assertEquals(listOf("North Quarry", "South Dam"), user.companies.map { it.name })
        assertEquals("Field Group", sdk.companies.getCompany("c-north").rootCompanyId?.let { sdk.companies.getCompany(it).name })
    }

    @Test fun wrongPasswordIsRefusedWithTheServersReason() {
        assertSame(LogUserResult.Failure.UnknownUserOrInvalidPass, logIn("guess"))
    }

    @Test fun expiredTokenIsRefreshedOnceStoredAndRevoked() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val old = tokens.token
        server.now = { System.currentTimeMillis() + 2 * 3600_000L }
        val projects = ProjectRepository(sdk.projectApi).fetchProjects("c-north")
        assertEquals(listOf("Open pit survey", "Stockpiles"), projects.map { it.name })
        assertNotEquals(old, tokens.token)
        assertFalse(old in server.access)
        assertEquals(1, server.access.size)
    }

    @Test fun missionsOfAProjectAreSearched() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val page = sdk.missions.searchMissions(SearchMissionsRequest(FilterMissions(FilterEqual("p-pit")), 10, 0))
        assertEquals(listOf("Pit March", "Pit June"), page.results.map { it.name })
    }

    @Test fun tagIsCreatedReadBackAndDeleted() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val target = TagTarget(id = "a-1", type = "annotation")
        val tag = sdk.tags.createTag(CreateTagRequest(projectId = "p-pit", name = "crack", target = target))
        assertEquals(listOf("crack"), sdk.tags.search("p-pit", "annotation", "a-1").map { it.text })
        sdk.tags.service.deleteTag(tag.id)
        assertEquals(emptyList<Any>(), sdk.tags.search("p-pit", "annotation", "a-1"))
        val error = runCatching { sdk.tags.service.deleteTag(tag.id) }.exceptionOrNull() as ApiException
        assertEquals(404, error.code)
    }
}
