/*
 * Hosts the app's fragment container and connects navigation, stored preferences and session
 * refresh. On creation it clears outdated preference entries by version, refreshes an expired
 * stored token, and adds the initial fragment only on a fresh start. It then observes navigation
 * events and registers an auth listener, which onDestroy clears. A back press goes first to the
 * current fragment if it handles it, then to the fragment back stack, then to the default activity
 * behaviour.
 */
package com.fendefen.infield

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.login.SessionDelegate
import auth.AuthManager
import navigation.BackPressHandler
import navigation.EventDispatcher
import navigation.NavigationExecutor
import org.koin.android.ext.android.inject
import app.map.LayerMapSupplier
import terms.TermsPreferences
import tokens.TokenRefresher
import app.ui.main.NavCommandObserver

class MainActivity : AppCompatActivity() {

    val navigator = NavigationExecutor(supportFragmentManager)
    private val preferences by inject<SharedPreferences>()
    private val tokenRefresher by inject<TokenRefresher>()
    private val statusCache: SessionDelegate by inject()
    private val stateHolder: EventDispatcher by inject()
    val authManager: AuthManager by inject()
    val termsRepository: TermsPreferences by inject()
    /**
     * Invoked only when there is no saved state, so a recreated activity never builds a second
     * initial fragment.
     */
    private val initialFragmentFactory = LayerMapSupplier(1, this)

    override fun onBackPressed() {
        val fragment = navigator.navController.findFragmentById(com.fendefen.infield.R.id.nav_host_fragment)
        // A missing fragment or one that is not a BackPressHandler counts as not consuming the
        // press.
        val backIsConsumedByFragment = (fragment as? BackPressHandler)?.onBackPressed() == true
        if (!backIsConsumedByFragment) {
            // popBackStackImmediate returns false on an empty back stack, and only then does the
            // default activity back handling run.
            if (!navigator.navController.popBackStackImmediate()) {
                super.onBackPressed()
            }
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //When user upgrades the app we need to clean the stored login data
        val sharedPreferences: SharedPreferences = preferences
        // A missing key gives -1, so a first launch runs both clean-up blocks below.
        val userPrefsVersion = sharedPreferences.getInt("user_pref_version", -1)
        // Example: a stored version of 1 skips this block but still runs the version 2 block, and
        // a stored version of 2 skips both.
        if (userPrefsVersion < 1) {
            val editor = sharedPreferences.edit()
            editor.remove("access_token")
            editor.remove("refresh_token")
            editor.remove("expiration_time")
            editor.remove("username")
            editor.apply()
        }

        //clear the selected company
        if (userPrefsVersion < 2) {
            val editor = sharedPreferences.edit()
            editor.remove("selected_company_id")
            editor.apply()
        }

        //new version
        val editor = sharedPreferences.edit()
        // Written after the checks on every launch, so each clean-up runs at most once per
        // install.
        editor.putInt("user_pref_version", 2)
        editor.apply()

        if(authManager.isLoggedIn) {
            // Refresh the session when a token is stored but already expired
            val sessionStore = authManager.storage
            // A logged-in state with a null token skips the refresh, and expiry is compared in
            // epoch milliseconds.
            if (sessionStore.token != null &&
                sessionStore.expiry < System.currentTimeMillis()
            ) {
                tokenRefresher.refresh()
            }
        }

        // With saved state the fragment manager restores the earlier fragments itself, and adding
        // another would stack a duplicate.
        if (savedInstanceState == null) {
            val initialFragment = initialFragmentFactory.invoke() as Fragment
            navigator.navController.beginTransaction()
                .add(R.id.nav_host_fragment, initialFragment)
                .commit()
        }

        // The observer is bound to this activity's lifecycle.
        stateHolder.getEvents().observe(this, NavCommandObserver(this))
        // Cleared in onDestroy, so the manager no longer holds this activity after it is
        // destroyed.
        authManager.listener = this::onAuthChanged
    }

    override fun onDestroy() {
        super.onDestroy()
        authManager.listener = null
    }

    /**
     * Only a login triggers a refresh, and a logout does nothing here.
     */
    private fun onAuthChanged(loggedIn: Boolean) {
        if (loggedIn) {
            tokenRefresher.refresh()
        }
    }
}
