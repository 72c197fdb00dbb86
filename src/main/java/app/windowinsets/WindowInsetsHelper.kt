/*
 * Reads the current window metrics' insets from the WindowManager service and passes them, with
 * null, to c0_2.g.
 */
package app.windowinsets

import android.content.Context
import android.view.WindowManager
import ui.view.tree.c0_2

object WindowInsetsHelper {
    fun currentWindowInsets(context: Context): c0_2 {
        val windowInsets = context.getSystemService(WindowManager::class.java).currentWindowMetrics.windowInsets

        return c0_2.g(null, windowInsets)
    }
}
