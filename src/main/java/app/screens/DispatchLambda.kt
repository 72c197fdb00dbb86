/*
 * Picks one of three renderers by variant and casts subject and callback to the types that
 * renderer takes: 0 renders tabs for a DetailsTab, 1 renders the attachments dialog, and any other
 * value renders the mission list. Every branch passes changed with its lowest bit set, so 6
 * becomes 7.
 */
package app.screens

import app.attachments.AttachmentsScreen
import app.attachments.AttachmentsState
import app.details.PageComposables
import app.mission.selection.MissionSelectionScreen

class DispatchLambda(
    private val subject: Any,
    private val callback: Function<*>,
    private val changed: Int,
    private val variant: Int
) : (T.j, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: T.j, i: Int) {
        when (variant) {
            0 -> {
                // Variant 0 needs a DetailsTab subject and a one-argument tab callback; any other
                // pair throws ClassCastException at these casts.
                val selectedTab = subject as DetailsTab
                val onClick = callback as (DetailsTab) -> Unit
                val changed = changed
                renderTabs(
                    selectedTab = selectedTab,
                    onClick = onClick,
                    composer = composer,
                    i = C5.b_2.C(changed or 1)
                )
            }
            1 -> {
                val state = subject as AttachmentsState
                val onCloseClick = callback as () -> Unit
                val changed = changed
                AttachmentsScreen.renderDialog(
                    state = state,
                    onCloseClick = onCloseClick,
                    composer = composer,
                    i = C5.b_2.C(changed or 1)
                )
            }
            else -> {
                // Generic element and parameter types are erased at runtime, which is why the
                // warning is suppressed, so a wrong list or callback type surfaces only later
                // inside MissionList.
                val missions = subject as List<*>
                val onItemClicked = callback as (Any?) -> Unit
                MissionSelectionScreen.MissionList(
                    data = missions,
                    onItemClicked = onItemClicked,
                    composer = composer,
                    i = C5.b_2.C(changed or 1)
                )
            }
        }
    }
}
