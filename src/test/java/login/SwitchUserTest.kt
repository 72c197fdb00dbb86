package login

import android.view.View
import android.widget.TextView
import app.login.TokenStore
import auth.AuthConfig
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import com.fendefen.sdk.auth.model.GetTokenRequest
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer
import server.click
import server.closeApp
import server.tapLogout
import server.idleUntil
import server.nodesWithText
import server.screen
import terms.TermsPreferences
import java.util.concurrent.CountDownLatch

/** One user leaves the device and another signs in on it (password sign-in: the seed's server has no sign-in service). */
@RunWith(RobolectricTestRunner::class)
class SwitchUserTest {
    private val server = AppServer()
    private val koin get() = GlobalContext.get()
    private val tokens get() = koin.get<TokenStore>()
    /** Holds the server's answers to token renewals until released. */
    private val renewalHeld = CountDownLatch(1)

    @Before fun start() {
        AndroidKeyStoreStandIn.install()
        server.start()
        server.pointAppAt(RuntimeEnvironment.getApplication().getSharedPreferences("com.delair.infield.preferences_server", 0))
        koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
        // A second, unblocked user, of South Dam only.
        server.list("users").add(mutableMapOf("_id" to "u-cleo", "email" to "cleo@example.test", "password" to "field-pass-3",
            "profile" to "operator", "displayName" to "Cleo Dam", "companies" to listOf("c-south")))
        server.beforeAnswer = { path, _ -> if (path == "auth/refresh-token") renewalHeld.await() }
    }

    @After fun stop() {
        renewalHeld.countDown()
        server.closeApp()
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Signs in on the login form and waits for the companies, [company] among them. */
    private fun MainActivity.signIn(email: String, password: String, company: String) {
        idleUntil { findViewById<View>(R.id.legacy_login_view)?.isShown == true }
        val form = requireViewById<View>(R.id.legacy_login_view)
        form.requireViewById<TextView>(R.id.legacy_email_input).text = email
        form.requireViewById<TextView>(R.id.password_input).text = password
        assertTrue(form.requireViewById<View>(R.id.login_button).performClick())
        idleUntil { screen?.javaClass?.simpleName == "SearchFragment" && window.decorView.nodesWithText(company).isNotEmpty() }
    }

    /** Signs out through the company screen's overflow menu. */
    private fun MainActivity.signOut() {
        tapLogout()
        idleUntil { screen?.javaClass?.simpleName == "AuthHostFragment" && findViewById<View>(R.id.legacy_login_view)?.isShown == true }
    }

    /** Lets the held renewal answer (a new token of Ana's) and gives the app time to take it. */
    private fun answerTheRenewal() {
        val issued = server.access.keys.toSet()
        renewalHeld.countDown()
        idleUntil { runCatching { server.access.toList().any { (token, owner) -> token !in issued && owner.first == "u-ana" } }.getOrDefault(false) }
        repeat(50) { idleUntil { true }; Thread.sleep(20) }
    }

    /** Starts the app again: the companies of whoever it is signed in as. */
    private fun companiesAfterARestart(): List<String> {
        val activity = launch()
        idleUntil { activity.window.decorView.nodesWithText("South Dam").isNotEmpty() }
        return listOf("North Quarry", "South Dam").filter { activity.window.decorView.nodesWithText(it).isNotEmpty() }
    }

    @Test fun aRenewalAnsweredAfterSignOutDoesNotSignTheNextUserInAsTheFirst() {
        val activity = launch()
        activity.signIn("ana@example.test", "field-pass-1", "North Quarry")
        // Ana's access token runs out: her next call's renewal is still under way when she signs out.
        server.access[tokens.token!!] = "u-ana" to 0L
        activity.window.decorView.nodesWithText("North Quarry").single().click()
        idleUntil { "auth/refresh-token" in server.requested }
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { activity.screen?.javaClass?.simpleName == "SearchFragment" }
        activity.signOut()
        activity.signIn("cleo@example.test", "field-pass-3", "South Dam")
        answerTheRenewal()
        assertEquals(listOf("South Dam"), companiesAfterARestart())
    }

    @Test fun aRenewalAtStartAnsweredAfterAnotherUserSignedInDoesNotSignThemInAsTheFirst() {
        // Ana's session ran out while the app was closed: at start the login shows and her token is renewed.
        val auth = koin.get<AuthConfig>()
        val anas = runBlocking { auth.api.getToken(GetTokenRequest(auth.clientId, auth.clientSecret, "password", "ana@example.test", "field-pass-1")) }
        tokens.store(anas.accessToken, anas.refreshToken, System.currentTimeMillis() - 1)
        val activity = launch()
        idleUntil { "auth/refresh-token" in server.requested }
        activity.signIn("cleo@example.test", "field-pass-3", "South Dam")
        answerTheRenewal()
        assertEquals(listOf("South Dam"), companiesAfterARestart())
    }
}
