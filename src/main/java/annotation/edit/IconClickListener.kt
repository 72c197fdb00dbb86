/*
 * Passes the bound icon's id to the callback, so each icon view reports its own id when clicked.
 */
package annotation.edit

import android.view.View
import annotation.icon.AnnotationIconsProvider

class IconClickListener(
    private val onIconClicked: (String) -> Unit,
    private val iconWithBitmap: AnnotationIconsProvider.IconWithBitmap
) : View.OnClickListener {
    override fun onClick(v: View) {
        onIconClicked(iconWithBitmap.id)
    }
}
