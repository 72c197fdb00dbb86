// SCAFFOLD (never lands on main): skeleton of the real CreateMenuClickListener
package annotation.edit

import android.view.MenuItem
import android.widget.PopupMenu

class CreateMenuClickListener(
    private val onCreatePointAnnotationClicked: () -> Unit,
    private val onCreatePolygonAnnotationClicked: () -> Unit,
    private val onCreateLineAnnotationClicked: () -> Unit
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean = TODO()
}
