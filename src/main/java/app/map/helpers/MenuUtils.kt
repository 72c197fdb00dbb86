/*
 * Shows or hides every menu item except the given one; a null exception applies the change to all
 * items.
 */
package app.map.helpers

import android.view.Menu
import android.view.MenuItem

fun setItemsVisible(menu: Menu, visible: Boolean, exception: MenuItem?) {
    for (i in 0 until menu.size()) {
        val item = menu.getItem(i)
        if (item != exception) {
            item.isVisible = visible
        }
    }
}
