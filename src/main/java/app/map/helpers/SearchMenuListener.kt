/*
 * While the given item is expanded, every other toolbar menu item is hidden, and collapsing shows
 * them all again. Returning true lets the expand or collapse go ahead.
 */
package app.map.helpers

import android.view.MenuItem
import com.google.android.material.appbar.MaterialToolbar

class SearchMenuListener(private val toolbar: MaterialToolbar, private val item: MenuItem) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        setItemsVisible(toolbar.menu, true, null)
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        setItemsVisible(toolbar.menu, false, this.item)
        return true
    }
}
