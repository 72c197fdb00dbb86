package server

import android.content.Context
import androidx.fragment.app.Fragment
import app.login.TokenStore
import com.fendefen.infield.MainActivity
import com.fendefen.infield.R
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import terms.TermsPreferences

/**
 * Starts MainActivity as a returning user: the app points at this server (started here), terms are
 * accepted and [user]'s valid token is stored, so the first screen is home. Needs the keystore stand-in installed.
 */
fun AppServer.startApp(user: String = "u-ana"): MainActivity {
    start()
    pointAppAt(RuntimeEnvironment.getApplication().getSharedPreferences("com.delair.infield.preferences_server", Context.MODE_PRIVATE))
    access["t-$user"] = user to Long.MAX_VALUE
    val koin = GlobalContext.get()
    koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
    koin.get<TokenStore>().store("t-$user", "r-$user", System.currentTimeMillis() + 3_600_000)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** The fragment the activity's navigation shows. */
val MainActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
