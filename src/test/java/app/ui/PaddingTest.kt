/*
 * Composes resolvePadding for a top row and for a bottom row inside a Compose host activity. It
 * then checks which corners of each resulting RoundedCornerShape have a non-zero radius.
 */
package app.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaddingTest {
    /** The list rows' shape: the first row is rounded at its top, the last at its bottom. */
    @Test fun theFirstRowIsRoundedOnTopAndTheLastAtTheBottom() {
        // The array receives the shapes from inside the composition so they can be read after it
        // runs.
        val shapes = arrayOfNulls<RoundedCornerShape>(2)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            shapes[0] = resolvePadding(PaddingSpec(isTop = true, isBottom = false))
            shapes[1] = resolvePadding(PaddingSpec(isTop = false, isBottom = true))
        }
        // The composition only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val size = Size(100f, 100f)
        // With a 100×100 size and density 1, toPx returns each corner radius in plain pixels.
        val density = Density(1f)
        // Corners are listed as topStart, topEnd, bottomEnd, bottomStart, so drop(2) gives the
        // bottom pair and take(2) the top pair.
        val (first, last) = shapes.map { shape -> listOf(shape!!.topStart, shape.topEnd, shape.bottomEnd, shape.bottomStart).map { it.toPx(size, density) } }
        assertTrue(first[0] > 0f && first[1] > 0f)
        assertEquals(listOf(0f, 0f), first.drop(2))
        assertEquals(listOf(0f, 0f), last.take(2))
        assertTrue(last[2] > 0f && last[3] > 0f)
    }
}
