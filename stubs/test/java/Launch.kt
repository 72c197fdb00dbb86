// The README's start command, not a test: `mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false`.
// Starts the app's Application and its launcher activity under Robolectric (the app's host) and
// writes what the first screen shows to target/start.png. While MainActivity is not in the build
// yet (not-compiling.txt), it shows a placeholder screen saying so instead.
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

private fun built(name: String) = runCatching { Class.forName(name) }.isSuccess

/** Runs start() once MainActivity is built, placeholder() until then. */
class LaunchRunner(test: Class<*>) : RobolectricTestRunner(test) {
    override fun computeTestMethods(): List<FrameworkMethod> =
        super.computeTestMethods().filter { (it.name == "start") == built("com.fendefen.infield.MainActivity") }
}

@RunWith(LaunchRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test fun start() {
        @Suppress("UNCHECKED_CAST")
        show(Robolectric.buildActivity(Class.forName("com.fendefen.infield.MainActivity") as Class<Activity>).setup().get())
    }

    @Test @Config(application = Application::class) fun placeholder() {
        show(Robolectric.buildActivity(Activity::class.java).setup().get().apply {
            setContentView(TextView(this).apply { text = "Infield: the start (AppApplication, MainActivity) is not in the build yet" })
        })
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()
        println("first screen: ${screen?.javaClass?.name ?: activity.javaClass.name}, written to target/start.png")
    }
}
