package login

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.login.AuthState
import app.login.EncryptedTokenStore
import app.login.SessionDelegate
import app.login.SessionProvider
import app.login.SessionTokenRepository
import app.login.TokenStore
import app.login.UserListener
import app.network.FendefenSdkConfig
import app.network.SdkServices
import auth.sso.appAuthConfiguration
import com.fendefen.infield.R
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import navigation.EventDispatcher
import navigation.NavigationCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import sso.SsoServer

/** The login screen hosted as AuthHostFragment hosts it, against the server and sign-in service stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginTest {
    class Host : Fragment(), LoginContentFragment.Listener {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(requireContext()).apply { id = View.generateViewId() }
        override fun onViewCreated(view: View, state: Bundle?) {
            if (state == null) childFragmentManager.beginTransaction().add(view.id, LoginContentFragment()).commitNow()
        }
        override fun onCancel() {}
    }

    private val server = AppServer()
    private val sso = SsoServer()
    private val navigated = ArrayList<NavigationCommand>()
    private lateinit var tokens: TokenStore
    private lateinit var activity: FragmentActivity

    @Before fun start() {
        AndroidKeyStoreStandIn.install()
        val url = server.start()
        @Suppress("UNCHECKED_CAST")
        (server.db["configuration"] as MutableMap<String, Any?>)["ssoURL"] = sso.start()
        val app = RuntimeEnvironment.getApplication()
        val dispatcher = EventDispatcher()
        startKoin { modules(module { single { dispatcher } }) }
        dispatcher.getEvents().observeForever { navigated.add(it) }
        tokens = EncryptedTokenStore(app)
        val repo = SessionTokenRepository(tokens, UserListener { })
        val services = SdkServices(FendefenSdkConfig(baseUrl = url, httpHeaders = emptyMap()), repo)
        // TODO(lead): the session as the start makes it, once SessionProvider has its implementation.
        SessionDelegate.instance = SessionDelegate(object : SessionProvider {
            override fun getUri(): Uri = Uri.parse("com.fendefen.infield:/oauth2redirect")
            override fun getTimeSource() = services
            override fun getConfig(): CoroutineScope = GlobalScope
            override fun getStore() = repo
            override fun getContext(): Context = app
            override fun getAuth(): AuthState = throw UnsupportedOperationException()
        })
        appAuthConfiguration = SsoServer.appAuthConfiguration
        SsoServer.installBrowser(app)
        launch()
    }

    private fun launch() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Host()).commitNow()
        waitFor { shown(R.id.email_form) || shown(R.id.retry_button) }
    }

    @After fun stop() {
        server.stop()
        sso.stop()
        stopKoin()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    private fun view(parent: Int, id: Int): View = activity.findViewById<View>(parent)!!.findViewById(id)!!
    private fun type(parent: Int, id: Int, text: String) = (view(parent, id) as TextView).setText(text)
    private fun press(parent: Int, id: Int) = assertTrue(view(parent, id).performClick())
    private fun error(parent: Int) = (view(parent, R.id.error_text) as TextView).text.toString()
    private fun providerButtons() = ArrayList<View>().also {
        activity.findViewById<View>(R.id.sso_redirect)!!.findViewsWithText(it, "Partner sign-in", View.FIND_VIEWS_WITH_TEXT)
    }

    private fun enterEmail(email: String) {
        type(R.id.email_form, R.id.email_input, email)
        press(R.id.email_form, R.id.next_button)
        waitFor { shown(R.id.sso_redirect) }
    }

    @Test fun failedConfigurationShowsRetryAndRetryFetchesAgain() {
        activity.finish()
        val configuration = server.db.remove("configuration")
        launch()
        assertTrue(shown(R.id.retry_button))
        server.db["configuration"] = configuration
        press(R.id.fetch_server_configuration_view, R.id.retry_button)
        waitFor { shown(R.id.email_form) }
    }

    @Test fun emailStepShowsProvidersAndPasswordAndIgnoresAnEmptyEmail() {
        press(R.id.email_form, R.id.next_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(R.id.email_form))
        enterEmail("ana@example.test")
        assertTrue(providerButtons().single().isShown)
        assertTrue(shown(R.id.legacy_login_view))
    }

    @Test fun passwordLoginStoresTokenAndEmailAndGoesOn() {
        enterEmail("ana@example.test")
        type(R.id.legacy_login_view, R.id.password_input, "field-pass-1")
        val before = System.currentTimeMillis()
        press(R.id.legacy_login_view, R.id.login_button)
        waitFor { navigated.isNotEmpty() }
        assertTrue(tokens.token != null && tokens.expiry >= before + 3_600_000)
        assertEquals("ana@example.test", activity.getSharedPreferences("login_module_preferences", 0).getString("email", null))
    }

    @Test fun refusedPasswordShowsItsMessage() {
        enterEmail("ana@example.test")
        type(R.id.legacy_login_view, R.id.password_input, "wrong")
        press(R.id.legacy_login_view, R.id.login_button)
        waitFor { view(R.id.legacy_login_view, R.id.error_text).isShown }
        assertEquals(activity.getString(R.string.login_error_invalid_credentials), error(R.id.legacy_login_view))
        type(R.id.legacy_login_view, R.id.email_input, "bob@example.test")
        type(R.id.legacy_login_view, R.id.password_input, "field-pass-2")
        press(R.id.legacy_login_view, R.id.login_button)
        waitFor { error(R.id.legacy_login_view) == activity.getString(R.string.login_error_account_blocked) }
        assertNull(tokens.token)
    }

    @Test fun ssoSignsInThroughTheSignInServiceAndLogoutEndsIt() {
        enterEmail("ana@example.test")
        assertTrue(providerButtons().single().performClick())
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, sso.browse(started.intent))
        waitFor { navigated.isNotEmpty() }
        assertEquals(1, sso.sessions.size)
        assertTrue(tokens.token != null)
        SessionDelegate.instance!!.logoutSource.value.logout()
        waitFor { sso.sessions.isEmpty() }
        assertNull(tokens.token)
    }
}
