/*
 * Maps a theme and drawable key to an image vector held through a weak reference, so unused
 * vectors can be collected. Each entry keeps the configuration flags stored with it.
 */
package graphics.cache

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference
import java.util.HashMap

class VectorCache {
    val entries = HashMap<CacheKey, WeakReference<VectorEntry>>()

    data class VectorEntry(val imageVector: ImageVector, val configFlags: Int) {
        override fun toString(): String =
            "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
    }

    class CacheKey(val theme: Resources.Theme) {
        /**
         * iconRes is fixed to one drawable, so keys differ only by theme.
         */
        @DrawableRes val iconRes: Int = R.drawable.baseline_lens_black_24dp

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CacheKey) {
                return false
            }
            if (theme != other.theme) {
                return false
            }
            return iconRes == other.iconRes
        }

        /**
         * Keys that are equal, with the same theme and id, produce equal hashes, as HashMap
         * lookups require.
         */
        override fun hashCode(): Int = theme.hashCode() * 31 + iconRes.hashCode()

        override fun toString(): String = "Key(theme=$theme, id=$iconRes)"
    }
}
