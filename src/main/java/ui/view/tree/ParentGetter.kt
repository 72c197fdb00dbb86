/*
 * Maps a view parent to its own parent, which may be null.
 */
package ui.view.tree

import android.view.ViewParent

internal object ParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(p: ViewParent) = p.parent
}
