/*
 * Drives MainActivity's login flow under Robolectric against a local app server and an SSO server.
 * Each test launches the activity, waits with idleUntil for the email form or retry button, then
 * types, presses and reads the error text of the form it acts on. Setup writes the SSO server's
 * address into the configuration, points the app at the app server, marks terms accepted and
 * installs the SSO server's AppAuth settings and browser. Assertions check the screen shown, the
 * stored token, the server's requests and tokens, and the SSO sessions left.
 */
package login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.login.SessionDelegate
import app.login.SignedInUser
import app.login.UserListener
import app.login.TokenStore
import androidx.work.WorkManager
import auth.sso.appAuthConfiguration
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import keystore.AndroidKeyStoreStandIn
import net.openid.appauth.AuthorizationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import server.awayAndBack
import server.closeApp
import server.tapLogout
import server.AppServer
import server.idleUntil
import sso.SsoServer
import terms.TermsPreferences

/** The login screen from the program's start (terms accepted, no token), against the server and sign-in service stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Tests change its db, read requested and access, and set failing and beforeAnswer to break or
     * hold particular answers.
     */
    private val server = AppServer()
    private val sso = SsoServer()
    /**
     * Getters, so each use asks the Koin context of that moment; closeApp stops Koin after each
     * test, and a kept reference would point at a stopped context.
     */
    private val koin get() = GlobalContext.get()
    private val tokens get() = koin.get<TokenStore>()
    /**
     * Set by launch and replaced after recreate, because every view helper below looks views up on
     * it.
     */
    private lateinit var activity: MainActivity

    @Before fun start() {
        // Installed before the app is started, so the app has a keystore to store tokens with.
        AndroidKeyStoreStandIn.install()
        server.start()
        // The SSO server's base address from sso.start() replaces ssoURL, so the login flow's SSO
        // calls reach it; db holds untyped values, hence the cast.
        @Suppress("UNCHECKED_CAST")
        (server.db["configuration"] as MutableMap<String, Any?>)["ssoURL"] = sso.start()
        val app = RuntimeEnvironment.getApplication()
        server.pointAppAt(app.getSharedPreferences("com.delair.infield.preferences_server", 0))
        // Terms version 1 accepted, so the launch lands on the login flow.
        koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
        // The AppAuth settings and the browser come from SsoServer, so a provider click starts an
        // activity the test can catch and answer with sso.browse.
        appAuthConfiguration = SsoServer.appAuthConfiguration
        SsoServer.installBrowser(app)
    }

    /**
     * closeApp runs the looper's last work, cancels the refresh_token work, stops Koin and the app
     * server; the SSO server is stopped after it.
     */
    @After fun stop() {
        server.closeApp()
        sso.stop()
    }

    /**
     * Returns the controller so tests can recreate or background the activity; waits for the email
     * form when the configuration loads, or the retry button when it fails.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        activity = it.get()
        idleUntil { shown(R.id.email_form) || shown(R.id.retry_button) }
    }

    /**
     * Compared with "SearchFragment" (the companies screen after sign-in) and "AuthHostFragment"
     * (the login flow).
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.javaClass.simpleName
    /**
     * False rather than an exception when the view is absent; isShown also needs every ancestor
     * visible.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    /**
     * Looks id up inside parent because several forms reuse the same ids (error_text, progress);
     * throws if either is missing.
     */
    private fun view(parent: Int, id: Int): View = activity.findViewById<View>(parent)!!.findViewById(id)!!
    private fun type(parent: Int, id: Int, text: String) = (view(parent, id) as TextView).setText(text)
    /**
     * performClick returns false when no click listener ran, which fails the test.
     */
    private fun press(parent: Int, id: Int) = assertTrue(view(parent, id).performClick())
    private fun error(parent: Int) = (view(parent, R.id.error_text) as TextView).text.toString()
    /**
     * single() fails if the provider's text appears zero or several times under sso_redirect.
     */
    private fun providerButton() = ArrayList<View>().also {
        activity.findViewById<View>(R.id.sso_redirect)!!.findViewsWithText(it, "Partner sign-in", View.FIND_VIEWS_WITH_TEXT)
    }.single()

    private fun enterEmail(email: String) {
        type(R.id.email_form, R.id.email_input, email)
        press(R.id.email_form, R.id.next_button)
        // The password form is checked by the tests after this returns, not here.
        idleUntil { shown(R.id.sso_redirect) }
    }

    /** Picks the provider and lets the sign-in service's page sign the user in. */
    private fun signInWithSso() {
        assertTrue(providerButton().performClick())
        // The provider click opens the sign-in page asynchronously, so the test waits until a
        // started activity is queued before taking it.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // sso.browse answers the page for that intent and gives the result intent, delivered as
        // RESULT_OK as if the browser returned.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, sso.browse(started.intent))
    }

    @Test fun failedConfigurationShowsRetryAndRetryFetchesAgain() {
        // Removing the entry makes the first fetch fail; the removed map is kept to put back,
        // changed and then unchanged.
        val configuration = server.db.remove("configuration")
        launch()
        assertTrue(shown(R.id.retry_button))
        assertEquals(activity.getString(R.string.login_error_unknown), error(R.id.fetch_server_configuration_view))
        // A server that offers no SSO is told as out of reach.
        @Suppress("UNCHECKED_CAST")
        server.db["configuration"] = (configuration as Map<String, Any?>) + ("ssoEnabled" to false)
        press(R.id.fetch_server_configuration_view, R.id.retry_button)
        // Waits on the text rather than visibility, because the error view is already shown with
        // the earlier message.
        idleUntil { error(R.id.fetch_server_configuration_view) == activity.getString(R.string.login_error_server_unreachable) }
        // The unchanged configuration lets the next retry reach the email form.
        server.db["configuration"] = configuration
        press(R.id.fetch_server_configuration_view, R.id.retry_button)
        idleUntil { shown(R.id.email_form) }
    }

    @Test fun emailStepShowsTheLogoProvidersAndPasswordUnlessExternalAndRefusesABadEmail() {
        launch()
        // The logo loads asynchronously; a null drawable means it has not arrived yet.
        idleUntil { activity.findViewById<android.widget.ImageView>(R.id.logo)!!.drawable != null }
        // An empty email starts no work: after the looper runs, the progress view is still hidden.
        type(R.id.email_form, R.id.email_input, "")
        press(R.id.email_form, R.id.next_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view(R.id.email_form, R.id.progress).isShown)
        // An address without an @ is refused with the login_error_server message.
        type(R.id.email_form, R.id.email_input, "ana.example.test")
        press(R.id.email_form, R.id.next_button)
        idleUntil { view(R.id.email_form, R.id.error_text).isShown }
        assertEquals(activity.getString(R.string.login_error_server), error(R.id.email_form))
        enterEmail("ana@example.test")
        assertTrue(providerButton().isShown)
        // With the demo domain's default identity source, the password form shows beside the
        // provider.
        assertTrue(shown(R.id.legacy_login_view))
        @Suppress("UNCHECKED_CAST")
        ((server.db["domains"] as Map<String, MutableMap<String, Any?>>)["demo"]!!)["identity_source"] = "external"
        // System back on the providers step returns to the email step.
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Waits until the providers step is gone, not only until the email form is shown.
        idleUntil { shown(R.id.email_form) && !shown(R.id.sso_redirect) }
        enterEmail("ana@example.test")
        assertTrue(providerButton().isShown)
        // With an external identity source the password form is hidden while the provider stays.
        assertFalse(shown(R.id.legacy_login_view))
        // External only and no provider: no way to sign in, said on the email step.
        @Suppress("UNCHECKED_CAST")
        ((server.db["domains"] as Map<String, MutableMap<String, Any?>>)["demo"]!!)["idps"] = emptyList<Any>()
        // After this press the address is typed and submitted again, so the emptied idps list is
        // read.
        press(R.id.sso_redirect, R.id.sso_button)
        type(R.id.email_form, R.id.email_input, "ana@example.test")
        press(R.id.email_form, R.id.next_button)
        idleUntil { view(R.id.email_form, R.id.error_text).isShown }
        assertEquals(activity.getString(R.string.login_error_sso_no_idp), error(R.id.email_form))
        // A server out of reach is told apart from a refusal.
        server.stop()
        // The same press now cannot connect, reported as login_error_no_internet rather than a
        // server error.
        press(R.id.email_form, R.id.next_button)
        idleUntil { error(R.id.email_form) == activity.getString(R.string.login_error_no_internet) }
    }

    @Test fun theTypedEmailIsKeptWhenTheScreenIsRecreated() {
        val controller = launch()
        type(R.id.email_form, R.id.email_input, "ana@exa")
        // recreate destroys and rebuilds the activity; activity still points at the old instance,
        // so it is read again from the controller.
        controller.recreate()
        activity = controller.get()
        idleUntil { shown(R.id.email_form) }
        // A partial address with no domain survives the recreate.
        assertEquals("ana@exa", (view(R.id.email_form, R.id.email_input) as TextView).text.toString())
    }

    @Test fun passwordLoginStoresTokenAndEmailAndGoesOnToCompanies() {
        launch()
        enterEmail("ana@example.test")
        type(R.id.legacy_login_view, R.id.password_input, "field-pass-1")
        // Taken before the press, so the stored expiry must be at least one hour after it: with
        // before = 1,000,000 ms, expiry must be 4,600,000 ms or more.
        val before = System.currentTimeMillis()
        press(R.id.legacy_login_view, R.id.login_button)
        idleUntil { screen() == "SearchFragment" }
        assertTrue(tokens.token != null && tokens.expiry >= before + 3_600_000)
        // The email is kept in login_module_preferences under the key "email".
        assertEquals("ana@example.test", activity.getSharedPreferences("login_module_preferences", 0).getString("email", null))
        // The UserListener from Koin is a SignedInUser that now holds the described user u-ana.
        assertEquals("u-ana", (koin.get<UserListener>() as SignedInUser).user?.id)
        // MainActivity hears of the sign-in and renews the session in the background.
        idleUntil { "auth/refresh-token" in server.requested }
    }

    @Test fun aRefusedPasswordOrAUserThatCannotBeDescribedShowsWhyAndLeavesNoSession() {
        launch()
        enterEmail("ana@example.test")
        type(R.id.legacy_login_view, R.id.password_input, "wrong")
        press(R.id.legacy_login_view, R.id.login_button)
        idleUntil { view(R.id.legacy_login_view, R.id.error_text).isShown }
        assertEquals(activity.getString(R.string.login_error_invalid_credentials), error(R.id.legacy_login_view))
        // Bob's credentials are expected to give the blocked-account message and no token.
        passwordSignInFailsWith("bob@example.test", "field-pass-2", R.string.login_error_account_blocked)
        // Signed in, but the user can't be described: the session ends with the unknown error.
        server.failing += "uisrv/describe-user"
        // describe-user fails after the password was accepted, so the token already obtained must
        // not be kept.
        passwordSignInFailsWith("ana@example.test", "field-pass-1", R.string.login_error_unknown)
    }

    /** Signs in with a password and checks that the form shows [message] and no session is left. */
    private fun passwordSignInFailsWith(email: String, password: String, message: Int) {
        // Both fields are set, because the password form's email field may hold an earlier
        // address.
        type(R.id.legacy_login_view, R.id.legacy_email_input, email)
        type(R.id.legacy_login_view, R.id.password_input, password)
        press(R.id.legacy_login_view, R.id.login_button)
        idleUntil { error(R.id.legacy_login_view) == activity.getString(message) }
        assertNull(tokens.token)
        // The failure keeps the login flow on screen.
        assertEquals("AuthHostFragment", screen())
    }

    @Test fun ssoSignsInThroughTheSignInServiceAndLogoutFromTheMenuEndsTheSessionAndReturnsToLogin() {
        launch()
        enterEmail("ana@example.test")
        signInWithSso()
        idleUntil { screen() == "SearchFragment" }
        // One session is open on the SSO server after sign-in.
        assertEquals(1, sso.sessions.size)
        // The signed-in token, and the one that renewed it (MainActivity renews a new session at once).
        idleUntil { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("refresh_token").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(2, server.access.size)
        // The current token after the renewal, kept to check that logout removes it from
        // server.access.
        val session = tokens.token!!

        // tapLogout pauses the Choreographer, opens the overflow menu and clicks its only
        // clickable item.
        activity.tapLogout()
        // All four conditions are polled together because the screen change, the SSO session's end
        // and the token's removal happen asynchronously.
        idleUntil { screen() == "AuthHostFragment" && shown(R.id.email_form) && sso.sessions.isEmpty() && session !in server.access }
        assertNull(tokens.token)
    }

    @Test fun aSignInServiceWithoutEndSessionOpensItsSignInPageAgainAfterLogout() {
        // Set before launch, so the whole flow runs against an SSO server without end session.
        sso.endSession = false
        launch()
        enterEmail("ana@example.test")
        signInWithSso()
        idleUntil { screen() == "SearchFragment" }
        activity.tapLogout()
        idleUntil { screen() == "AuthHostFragment" && shown(R.id.email_form) }
        enterEmail("ana@example.test")
        // The sign-in page opens again.
        assertTrue(providerButton().performClick())
        // Passes once a sign-in page is started; if logout left the provider unable to open it,
        // idleUntil times out.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    }

    @Test fun ssoCancelledOnTheSignInPageShowsNoErrorAndARefusalDoes() {
        launch()
        enterEmail("ana@example.test")
        /** The provider picked and the sign-in page left with [error], as AppAuth hands it back. */
        fun leaveSignIn(error: AuthorizationException) {
            assertTrue(providerButton().performClick())
            idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            // AppAuth hands a failure back as RESULT_CANCELED with the exception written into the
            // intent by toIntent().
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, error.toIntent())
            // The spinner hiding marks the result as handled.
            idleUntil { !view(R.id.sso_redirect, R.id.progress).isShown }
        }
        leaveSignIn(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW)
        // A user's cancel shows no error and leaves the provider ready for another try.
        assertFalse(view(R.id.sso_redirect, R.id.error_text).isShown)
        assertTrue(providerButton().isShown)
        leaveSignIn(AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED)
        idleUntil { view(R.id.sso_redirect, R.id.error_text).isShown }
        // An access-denied refusal shows the unknown error, and no token is stored.
        assertEquals(activity.getString(R.string.login_error_unknown), error(R.id.sso_redirect))
        assertNull(tokens.token)
    }

    /** Signs in through the sign-in page after [breakServer], and checks that the unknown error shows and no session is left. */
    private fun ssoSignInFailsWithTheUnknownError(breakServer: () -> Unit) {
        launch()
        enterEmail("ana@example.test")
        // Broken after the email step, so the configuration and domain lookups still succeed and
        // only the sign-in's later requests meet the fault.
        breakServer()
        signInWithSso()
        idleUntil { view(R.id.sso_redirect, R.id.error_text).isShown }
        assertEquals(activity.getString(R.string.login_error_unknown), error(R.id.sso_redirect))
        assertNull(tokens.token)
    }

    /** A finger's tap: a view that is not enabled takes no click. */
    private fun tap(view: View) {
        // Real touch events, unlike performClick, go through the view's enabled check, so a
        // disabled button ignores the tap.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The up event 50 ms after the down stays a tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Runs the click before the next tap arrives.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aProviderTappedTwiceQuicklyOpensTheSignInPageOnce() {
        launch()
        enterEmail("ana@example.test")
        // The second tap comes while the spinner shows, before the sign-in page has opened.
        tap(providerButton())
        tap(providerButton())
        val pages = ArrayList<Intent>()
        // Polls for about 2 s (100 rounds of 20 ms looper time plus 20 ms sleep), collecting every
        // started activity, so a late second page would also be counted.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            shadowOf(activity).nextStartedActivityForResult?.let { pages += it.intent }
        }
        assertEquals(1, pages.size)
        // The single page is completed to show that the flow still finishes after the double tap.
        shadowOf(activity).receiveResult(pages.single(), Activity.RESULT_OK, sso.browse(pages.single()))
        idleUntil { screen() == "SearchFragment" }
    }

    /**
     * The server refuses to exchange the SSO result for its own token.
     */
    @Test fun ssoSignInWhoseTokenTheServerWontExchangeShowsAnError() = ssoSignInFailsWithTheUnknownError { server.failing += "auth/exchange-token" }

    @Test fun ssoUserThatCannotBeDescribedEndsTheSessionWithAnErrorAndNoProgress() {
        ssoSignInFailsWithTheUnknownError { server.list("users").first { it["_id"] == "u-ana" }.remove("profile") }
        // The spinner must also be hidden after the failure.
        assertFalse(view(R.id.sso_redirect, R.id.progress).isShown)
    }

    @Test fun ssoLoginStopsWhenTheEarlierSsoSessionCannotBeEndedOrTheServiceNotFound() {
        launch()
        enterEmail("ana@example.test")
        // An ID token and an end-session endpoint on the stored state make the next sign-in first
        // try to end that earlier session.
        val earlier = SessionDelegate.instance!!.storeSource.value
        earlier.apply {
            setIdToken("earlier")
            @Suppress("UNCHECKED_CAST")
            setEndSessionEndpoint((server.db["configuration"] as Map<String, Any?>)["ssoURL"].toString() + "/auth/realms/demo/protocol/openid-connect/logout")
        }
        // With the SSO server stopped, ending the earlier session cannot connect, reported as no
        // internet.
        sso.stop()
        assertTrue(providerButton().performClick())
        idleUntil { view(R.id.sso_redirect, R.id.error_text).isShown }
        assertEquals(activity.getString(R.string.login_error_no_internet), error(R.id.sso_redirect))
        // With no earlier session, the unreachable service fails its discovery.
        earlier.clear()
        // With the state cleared, the click goes straight to discovery, which fails with
        // login_error_sso_discovery.
        assertTrue(providerButton().performClick())
        idleUntil { error(R.id.sso_redirect) == activity.getString(R.string.login_error_sso_discovery) }
    }

    @Test fun aPasswordSignInAnsweredWhileTheAppIsInTheBackgroundGoesOnToCompaniesOnReturn() {
        val controller = launch()
        enterEmail("ana@example.test")
        type(R.id.legacy_login_view, R.id.password_input, "field-pass-1")
        // asked signals that describe-user has reached the server; held keeps that answer back on
        // the server's thread until released.
        val asked = CountDownLatch(1)
        val held = CountDownLatch(1)
        server.beforeAnswer = { path, _ -> if (path == "uisrv/describe-user") { asked.countDown(); held.await() } }
        press(R.id.legacy_login_view, R.id.login_button)
        // Count 0 means the request has arrived and is being held.
        idleUntil { asked.count == 0L }
        // The activity is stopped with saved state; the answer is released and the user known
        // before the activity resumes.
        controller.awayAndBack {
            held.countDown()
            idleUntil { (koin.get<UserListener>() as SignedInUser).user != null }
        }
        // On return the app goes on to the companies screen without a new sign-in.
        idleUntil { screen() == "SearchFragment" }
    }
}
