/*
 * Handles toolbar menu clicks. For the create item, it shows a popup anchored to that toolbar
 * button offering point, polygon and line creation, each wired to a geometry action bound to the
 * fragment. The popup appears only once the fragment has a style, yet the click counts as handled
 * either way. Other items return false, so they are left to other handlers.
 */
package app.map

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import annotation.edit.CreateMenuClickListener
import com.fendefen.infield.R
import com.google.android.material.appbar.MaterialToolbar

class ToolbarMenuListener(
    val toolbar: MaterialToolbar,
    val fragment: MissionMapFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.create -> {
                // The !! throws if the toolbar holds no view with the create id.
                val anchor = toolbar.findViewById<View>(R.id.create)!!
                val mapboxMap = fragment.style
                if (mapboxMap != null) {
                    val onPoint = PointGeometryAction(fragment)
                    val onPolygon = PolygonGeometryAction(fragment)
                    val onLine = LineGeometryAction(fragment)

                    PopupMenu(anchor.context, anchor)
                        .apply {
                            inflate(R.menu.map_create_menu)
                            setOnMenuItemClickListener(
                                CreateMenuClickListener(onPoint, onPolygon, onLine)
                            )
                            show()
                        }
                }
                return true
            }
        }
        return false
    }
}
