/*
 * Runs MainActivity under Robolectric against AppServer and checks the startup flow: terms, login,
 * upgrading stored preferences, and renewing access tokens. Before each test the server is started
 * and its address is written into the app's server preferences. screen idles the main looper and
 * names the fragment in nav_host_fragment. acceptTerms stores terms version 1 so the app goes past
 * the terms screen. The token tests sign in through the app's own AuthConfig API to get real
 * tokens, then store them with a chosen expiry.
 */
package com.fendefen.infield

import android.content.SharedPreferences
import app.login.TokenStore
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import terms.TermsPreferences
import auth.AuthConfig
import com.fendefen.sdk.auth.model.GetTokenRequest
import kotlinx.coroutines.runBlocking
import server.closeApp
import server.idleUntil
import server.AppServer
import org.robolectric.RuntimeEnvironment
import android.view.View
import server.map
import server.openPitMap
import server.screen

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val koin get() = GlobalContext.get()

    private val server = AppServer()

    /**
     * The key store is installed and the server started and set in preferences before any activity
     * is built.
     */
    @Before fun keyStore() {
        AndroidKeyStoreStandIn.install()
        server.start()
        server.pointAppAt(RuntimeEnvironment.getApplication().getSharedPreferences("com.delair.infield.preferences_server", 0))
    }

    @After fun tearDown() = server.closeApp()

    private fun screen(activity: MainActivity): String {
        shadowOf(Looper.getMainLooper()).idle()
        // !! fails the test if the nav host holds no fragment.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.javaClass.simpleName
    }

    private fun firstScreen() = screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    private fun acceptTerms() =
        koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()

    @Test fun acceptingTermsStoresVersion1AndMovesOnToLoginForGood() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fresh install opens on the terms.
        assertEquals("TermsFragment", screen(activity))
        // Accepting stores version 1 and replaces the terms with the login host.
        activity.findViewById<android.view.View>(R.id.accept_button)!!.performClick()
        assertEquals("AuthHostFragment", screen(activity))
        assertEquals(1, koin.get<TermsPreferences>().preferences.getInt("tac_last_version_accepted", -1))
        // Login replaced terms without a back stack entry: back leaves the app instead of returning to terms.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test fun upgradeFromVersion1DropsOnlyTheSelectedCompany() {
        val prefs = koin.get<SharedPreferences>()
        // Seeds a version-1 preference set holding both an access token and a selected company.
        prefs.edit().putInt("user_pref_version", 1).putString("access_token", "a")
            .putString("selected_company_id", "c").commit()
        firstScreen()
        // After startup the token is kept, only the company is removed, and the version is raised
        // to 2.
        assertEquals("a", prefs.getString("access_token", null))
        assertFalse(prefs.contains("selected_company_id"))
        assertEquals(2, prefs.getInt("user_pref_version", -1))
    }

    @Test fun expiredTokenIsRenewedFromTheServerAtStart() {
        val auth = koin.get<AuthConfig>()
        // A password-grant sign-in through the app's own API gives a valid access and refresh
        // token pair.
        val signedIn = runBlocking { auth.api.getToken(GetTokenRequest(auth.clientId, auth.clientSecret, "password", "ana@example.test", "field-pass-1")) }
        val store = koin.get<TokenStore>()
        // An expiry one millisecond in the past makes the stored token already expired.
        store.store(signedIn.accessToken, signedIn.refreshToken, System.currentTimeMillis() - 1)
        acceptTerms()
        // An expired token is not a session: the login screen shows while the token is renewed.
        assertEquals("AuthHostFragment", firstScreen())
        // Waits for a different token to be stored; the new one must expire in the future and be
        // known to the server.
        idleUntil { store.token != signedIn.accessToken }
        assertTrue(store.expiry > System.currentTimeMillis())
        assertTrue(server.access.containsKey(store.token))
    }

    @Test fun anAccessTokenThatExpiresBeforeTheMapOpensIsRenewedOnceForAllItsCalls() {
        val auth = koin.get<AuthConfig>()
        val signedIn = runBlocking { auth.api.getToken(GetTokenRequest(auth.clientId, auth.clientSecret, "password", "ana@example.test", "field-pass-1")) }
        // The token is valid for one more hour (3,600,000 ms), so the app goes straight to the
        // search screen.
        koin.get<TokenStore>().store(signedIn.accessToken, signedIn.refreshToken, System.currentTimeMillis() + 3_600_000)
        acceptTerms()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.screen?.javaClass?.simpleName == "SearchFragment" }
        // The server no longer takes the token: the map's parallel calls share one renewal.
        server.access[signedIn.accessToken] = "u-ana" to 0L
        openPitMap()
        idleUntil { activity.map?.viewModel?.titleState?.value?.subtitle == "Pit June" }
        // Exactly one refresh request is expected, however many calls the map made with the
        // refused token.
        assertEquals(1, server.requested.count { it == "auth/refresh-token" })
        // The refused token is revoked once the new one is stored.
        assertFalse(signedIn.accessToken in server.access)
    }

    @Test fun leavingTheLoginFormShowsTheWelcomeAndBackReturnsToTheForm() {
        acceptTerms()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no sign-in service configured (the seed's server), the login form is the password form.
        fun loginShown() = activity.findViewById<View>(R.id.legacy_login_view)?.isShown == true
        idleUntil { loginShown() }
        // performClick returns true only if a click listener handled it.
        assertTrue(activity.findViewById<View>(R.id.back_button)!!.performClick())
        idleUntil { !loginShown() }
        // Collects every view whose text matches the welcome string; single() requires exactly
        // one.
        val welcome = ArrayList<View>().also {
            activity.window.decorView.findViewsWithText(it, activity.getString(R.string.login_welcome), View.FIND_VIEWS_WITH_TEXT)
        }
        assertTrue(welcome.single().isShown)
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { loginShown() }
        // Back from the welcome returns to the form without finishing the activity.
        assertFalse(activity.isFinishing)
    }
}
