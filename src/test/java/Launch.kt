// The README's start command, not a test: `mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false`.
// Starts the app's Application and its launcher activity under Robolectric (the app's host), with the
// app pointed at the server stand-in on this machine, and writes what the first screen shows to
// target/start.png. With -Dreturning it starts as a returning user (terms accepted, a valid token of
// the seed's user ana@example.test stored), whose first screen is the company selection.
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.login.TokenStore
import keystore.AndroidKeyStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AppServer
import terms.TermsPreferences
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test fun start() {
        AndroidKeyStoreStandIn.install()
        val server = AppServer().apply { start() }
        server.pointAppAt(RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.delair.infield.preferences_server", Context.MODE_PRIVATE))
        if (System.getProperty("returning") != null) {
            val koin = GlobalContext.get()
            koin.get<TermsPreferences>().preferences.edit().putInt("tac_last_version_accepted", 1).commit()
            server.access["t-launch"] = "u-ana" to Long.MAX_VALUE
            koin.get<TokenStore>().store("t-launch", "r-launch", System.currentTimeMillis() + 3_600_000)
        }
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.fendefen.infield.MainActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(main).setup().get()
        // lets the first screen's server calls answer
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.lastOrNull()
        println("first screen: ${screen?.javaClass?.name}, written to target/start.png")
        server.stop()
    }
}
