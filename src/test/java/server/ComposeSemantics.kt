package server

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The Compose semantics nodes under this view whose text (merged) contains [text]. */
fun View.nodesWithText(text: String): List<SemanticsNode> {
    if (this is ViewRootForTest) return semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
    return (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).nodesWithText(text) } }.orEmpty()
}

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
}
