/*
 * Routes clicks on the line, point and polygon items of a popup menu to the matching creation
 * callback.
 */
package annotation.edit

import android.view.MenuItem
import android.widget.PopupMenu
import com.fendefen.infield.R

/**
 * Listener class for handling menu item clicks within a creation context menu.
 */
class CreateMenuClickListener(
    private val onCreatePointAnnotationClicked: () -> Unit,
    private val onCreatePolygonAnnotationClicked: () -> Unit,
    private val onCreateLineAnnotationClicked: () -> Unit
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_annotation_line_action -> onCreateLineAnnotationClicked()
            R.id.menu_annotation_point_action -> onCreatePointAnnotationClicked()
            R.id.menu_annotation_polygon_action -> onCreatePolygonAnnotationClicked()
        }
        // Every click is reported as handled, including item ids that match none of the three
        // cases and so run no callback.
        return true
    }
}
