package app.network

import account.ServerPreferences
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.UserListener
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LogUserResult
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import projects.data.ProjectRepository
import server.AppServer

/** The session's token renewal with the app's SdkServices against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkServicesTest {
    private val server = AppServer()

    @After fun tearDown() = server.stop()

    @Test fun moreCallsInFlightThanOkHttpRunsForOneHostShareOneRenewalAndAreAllAnswered() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val tokens = SessionTokenRepository(EncryptedTokenStore(RuntimeEnvironment.getApplication()), UserListener { })
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("server", 0)
        server.start()
        server.pointAppAt(prefs)
        val sdk = SdkServices(FendefenSdkConfig(baseUrl = ServerPreferences(prefs).serverUrl(), httpHeaders = emptyMap()), tokens)
        tokens.saveToken((LoginLegacyUseCase(sdk.authApi).logUser("ana@example.test", "field-pass-1") as LogUserResult.Success).authenticationToken)
        // The server no longer takes the token; OkHttp runs at most 5 calls to one host at a time.
        server.now = { System.currentTimeMillis() + 2 * 3600_000L }
        val answers = withTimeout(30_000) {
            (1..8).map { async(Dispatchers.IO) { ProjectRepository(sdk.projectApi).fetchProjects("c-north").size } }.awaitAll()
        }
        assertEquals(List(8) { 2 }, answers)
        assertEquals(1, server.requested.count { it == "auth/refresh-token" })
    }
}
