package ui.view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Wraps a [View] in a [ViewGroupNode] when it is a [ViewGroup], otherwise returns null.
 */
internal class ViewGroupMapper : (View) -> ViewGroupNode? {
    override fun invoke(view: View): ViewGroupNode? {
        return (view as? ViewGroup)
            ?.let(::ViewGroupNode)
    }

    companion object {
        /**
         * This one shared instance serves every caller. Views that are not ViewGroups map to null.
         */
        val toViewGroup: (View) -> ViewGroupNode? = ViewGroupMapper()
    }

}
