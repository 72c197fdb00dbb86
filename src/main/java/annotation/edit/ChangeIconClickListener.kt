/*
 * Adapts a no-argument callback into a click listener, ignoring the clicked view.
 */
package annotation.edit

import android.view.View

internal class ChangeIconClickListener(
    private val onChangeIconClicked: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        onChangeIconClicked()
    }
}
