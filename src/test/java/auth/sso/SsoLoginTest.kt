package auth.sso

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.login.AuthDependencies
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.UserListener
import app.network.FendefenSdkConfig
import app.network.SdkServices
import auth.sso.LoginSsoUseCase.LoginSsoResult
import auth.sso.LoginSsoUseCase.StartLoginResult
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import sso.SsoServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsoLoginTest {
    private val server = AppServer()
    private val sso = SsoServer()

    @After fun stop() {
        server.stop()
        sso.stop()
    }

    /** Runs the main looper (AppAuth answers there) until the call is done. */
    private fun <T> await(block: suspend () -> T): T {
        val call: Deferred<T> = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (call.isCompleted) return call.getCompleted()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test fun ssoLoginGetsThePlatformTokenAndLogoutEndsTheSsoSessionAndClearsTheTokens() {
        AndroidKeyStoreStandIn.install()
        val url = server.start()
        val ssoUrl = sso.start()
        appAuthConfiguration = SsoServer.appAuthConfiguration
        val app = RuntimeEnvironment.getApplication()
        SsoServer.installBrowser(app)
        val tokens = EncryptedTokenStore(app)
        val repo = SessionTokenRepository(tokens, UserListener { })
        val services = SdkServices(FendefenSdkConfig(baseUrl = url, httpHeaders = emptyMap()), repo)
        val storage = EncryptedSsoAuthStateStorage(app)
        val logout = LogoutSsoUseCase(storage, services.authApi)
        val useCase = LoginSsoUseCase(app, services, storage, logout, Uri.parse("com.fendefen.infield:/oauth2redirect"))

        val start = await { useCase.startLoginSso(ssoUrl, "demo", "ana@example.test", "partner") } as StartLoginResult.IntentRedirect
        val result = await { useCase.onActivityResult(sso.browse(start.intent!!)) } as LoginSsoResult.Authenticated
        repo.saveToken(result.authenticationToken)
        assertEquals(1, sso.sessions.size)

        AuthDependencies(logout, repo, GlobalScope, services).logout()
        assertNull(tokens.token)
        repeat(500) { if (sso.sessions.isNotEmpty() || storage.getIdToken() != null) Thread.sleep(10) }
        assertEquals(0, sso.sessions.size)
        assertNull(storage.getIdToken())
    }
}
