// The README's start command, not a test: `mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false`.
// Starts the app's Application and its launcher activity under Robolectric (the app's host) and
// writes what the first screen shows to target/start.png.
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test fun start() {
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.fendefen.infield.MainActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(main).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.lastOrNull()
        println("first screen: ${screen?.javaClass?.name}, written to target/start.png")
    }
}
