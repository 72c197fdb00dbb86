/*
 * Handles a view click by calling S() on the screen helper's fragment.
 */
package app.ui

import android.view.View

class BackClickListener(
    val screen: PermissionScreen
) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.helper.fragment.S()
    }
}
