package server

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.util.ReflectionHelpers

/** The Compose semantics nodes under this view whose text (merged) contains [text]. */
fun View.nodesWithText(text: String): List<SemanticsNode> =
    nodes { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }

/** The Compose semantics nodes (merged) under this view that [match]. */
fun View.nodes(match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
    // Compose lays out when the view draws, which a test host does not do: lay out first (e.g. a list's new items).
    if (this is ViewRootForTest) return measureAndLayoutForTest().let { semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter(match) }
    return (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).nodes(match) } }.orEmpty()
}

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
}

/** The roots of every window shown (activities, dialogs and popups such as a Compose DropdownMenu's). */
fun windowRoots(): List<View> = ReflectionHelpers.getField<List<View>>(
    ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").toList()
