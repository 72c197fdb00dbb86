package login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.SessionDelegate
import app.login.TokenStore
import auth.sso.appAuthConfiguration
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import sso.SsoServer
import terms.TermsPreferences

/** The login screen from the program's start, against the server and sign-in service stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = AppServer()
    private val sso = SsoServer()
    private val koin get() = GlobalContext.get()
    private lateinit var activity: FragmentActivity

    @Before fun start() {
        val url = server.start()
        @Suppress("UNCHECKED_CAST")
        (server.db["configuration"] as MutableMap<String, Any?>)["ssoURL"] = sso.start()
        // TODO(lead): the server setting ServerPreferences reads, once SdkServices is built from it.
        koin.get<account.ServerPreferences>().setServerUrl(url)
        koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
        appAuthConfiguration = SsoServer.appAuthConfiguration
        SsoServer.installBrowser(koin.get())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { view(R.id.email_form).isShown }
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

    private fun view(parent: Int, id: Int = parent): View = activity.findViewById<View>(parent)!!.let { if (parent == id) it else it.findViewById<View>(id)!! }

    private fun type(parent: Int, id: Int, text: String) = (view(parent, id) as TextView).setText(text)

    private fun press(parent: Int, id: Int) = assertTrue(view(parent, id).performClick())

    private fun error(parent: Int) = (view(parent, R.id.error_text) as TextView).text.toString()

    private fun enterEmail(email: String) {
        type(R.id.email_form, R.id.email_input, email)
        press(R.id.email_form, R.id.next_button)
        waitFor { view(R.id.sso_redirect).isShown }
    }

    private fun screen() = activity.supportFragmentManager.fragments.last().javaClass.simpleName

    @Test fun failedConfigurationShowsRetryAndRetryFetchesAgain() {
        activity.finish()
        val configuration = server.db.remove("configuration")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { view(R.id.fetch_server_configuration_view, R.id.retry_button).isShown }
        server.db["configuration"] = configuration
        press(R.id.fetch_server_configuration_view, R.id.retry_button)
        waitFor { view(R.id.email_form).isShown }
    }

    @Test fun emailStepShowsProvidersAndPasswordAndRefusesEmptyEmail() {
        press(R.id.email_form, R.id.next_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view(R.id.email_form).isShown)
        enterEmail("ana@example.test")
        assertTrue(activity.findViewById<View>(R.id.sso_redirect)!!.findViewsWithText("Partner sign-in").isShown())
        assertTrue(view(R.id.legacy_login_view).isShown)
    }

    private fun ArrayList<View>.isShown() = isNotEmpty() && all { it.isShown }

    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test fun passwordLoginStoresTokenAndEmailAndGoesOnToCompanies() {
        enterEmail("ana@example.test")
        type(R.id.legacy_login_view, R.id.password_input, "field-pass-1")
        val before = System.currentTimeMillis()
        press(R.id.legacy_login_view, R.id.login_button)
        waitFor { screen() != "AuthHostFragment" }
        val tokens = koin.get<TokenStore>()
        assertTrue(tokens.token != null && tokens.expiry >= before + 3_600_000)
        assertEquals("ana@example.test", activity.getSharedPreferences("login_module_preferences", 0).getString("email", null))
        assertEquals("SearchFragment", screen())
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
        assertNull(koin.get<TokenStore>().token)
    }

    private fun signInWithSso() {
        enterEmail("ana@example.test")
        assertTrue(activity.findViewById<View>(R.id.sso_redirect)!!.findViewsWithText("Partner sign-in").first().performClick())
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, sso.browse(started.intent))
        waitFor { screen() != "AuthHostFragment" }
    }

    @Test fun ssoSignsInThroughTheSignInServiceAndTokenExchange() {
        signInWithSso()
        assertEquals(1, sso.sessions.size)
        assertTrue(koin.get<TokenStore>().token != null)
        assertEquals("SearchFragment", screen())
    }

    @Test fun logoutEndsTheSsoSessionRevokesAndClearsTheTokens() {
        signInWithSso()
        SessionDelegate.instance!!.logoutSource.value.logout()
        waitFor { sso.sessions.isEmpty() }
        assertNull(koin.get<TokenStore>().token)
    }
}
