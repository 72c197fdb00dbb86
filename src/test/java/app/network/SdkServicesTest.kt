package app.network

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import account.ServerPreferences
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.UserListener
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LogUserResult
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
        val serverPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("server", 0)
        server.start()
        server.pointAppAt(serverPreferences)
        val url = ServerPreferences(serverPreferences).serverUrl()
        sdk = SdkServices(FendefenSdkConfig(baseUrl = url, httpHeaders = mapOf("User-Agent" to "test")), tokens)
    }

    @After fun tearDown() = server.stop()

    private fun logIn(password: String = "field-pass-1") = runBlocking {
        LoginLegacyUseCase(sdk.authApi).logUser("ana@example.test", password)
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
}
