// SCAFFOLD (never lands on main): copy of the real app/ui/MainInit with only variant 0 (the menu
// item handler); the other variant registers the map, annotation and picker definitions.
package app.ui

import android.view.MenuItem

class MainInit(val variant: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                arg as MenuItem
                return false
            }
            else -> TODO()
        }
    }
}
