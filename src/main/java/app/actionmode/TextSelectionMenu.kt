/*
 * Builds and runs the menu for a text-selection ActionMode. populateMenu adds one item for each
 * callback that is set, and updateMenuItem later adds or removes a single item so the menu matches
 * whether its callback is set. handleItemClick sends a clicked item id to its callback and then
 * closes the mode. Item ids 0..3 are used both when items are built and when clicks are
 * dispatched, so the two must stay in step.
 */
package app.actionmode

import J.N_2
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import l0.d_2

internal class TextSelectionMenu(
    val onDismiss: () -> Unit,
) {
    var state = d_2.e

    /**
     * A null callback leaves its item out of the menu, so set these before populateMenu runs or
     * sync them afterwards with updateMenuItem.
     */
    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    companion object {
        // Commands 1..4 map to item ids 0..3: copy, paste, cut, select all.
        fun addMenuItem(command: Int, menu: Menu) {
            val id = N_2.a(command)
            // The id, the title and the position all come from the same mapped value, so each
            // item's id, label and order stay matched.
            val title = when (N_2.a(command)) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }
            val position = N_2.a(command)

            // Every item goes in group 0 and shows in the bar only when there is room.
            menu.add(0, id, position, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        fun updateMenuItem(menu: Menu, commandId: Int, pCallback: (() -> Unit)?) {
            // A command is added only when its callback is set and its item is missing, and
            // removed only in the reverse case, so repeated calls never add duplicates.
            if (pCallback != null && menu.findItem(N_2.a(commandId)) == null) {
                addMenuItem(commandId, menu)
            } else if (pCallback == null && menu.findItem(N_2.a(commandId)) != null) {
                menu.removeItem(N_2.a(commandId))
            }
        }
    }

    fun handleItemClick(mode: ActionMode?, item: MenuItem): Boolean {
        // Ids outside 0..3 return false, which leaves the mode open and lets other handlers take
        // the click.
        when (item.itemId) {
            0 -> onCopy?.invoke()
            1 -> onPaste?.invoke()
            2 -> onCut?.invoke()
            3 -> onSelectAll?.invoke()
            else -> return false
        }
        // The selection menu closes after any handled command; a null mode skips this step.
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Both arguments are checked, and a null throws IllegalArgumentException with the given
        // message, although only the menu is used afterwards.
        val m = requireNotNull(menu) { "onCreateActionMode requires a non-null menu" }
        requireNotNull(mode) { "onCreateActionMode requires a non-null mode" }

        if (onCopy != null) addMenuItem(1, m)
        if (onPaste != null) addMenuItem(2, m)
        if (onCut != null) addMenuItem(3, m)
        if (onSelectAll != null) addMenuItem(4, m)
    }
}
