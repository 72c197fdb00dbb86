package ui.view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Yields this view and then, if it is a [ViewGroup], the views below it.
 */
internal fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) {
        // The root is yielded before its descendants, and the walk advances only as the sequence
        // is consumed.
        val nodeList = TreeWalkStep(
            ViewGroupNode(this@allViews),
            ViewGroupMapper.toViewGroup
        )
        yieldAll(nodeList)
    }
}
