package app.missionlist

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import app.mission.selection.MissionItem
import app.mission.selection.MissionSelectionScreen
import app.ui.PaddingSpec
import app.ui.resolvePadding

/** The mission list's rows, by index, as FeatureClickHandler hands them to LazyListScope.items. */
object MissionList {
    class ItemKeyProvider(val keySelector: (Any?) -> Any, val missions: List<*>) : (Int) -> Any {
        override fun invoke(index: Int): Any = keySelector(missions[index])
    }

    /** Every row has the same content type. */
    class ContentTypeProvider(val missions: List<*>) : (Int) -> Any? {
        override fun invoke(index: Int): Any? = null
    }

    class MissionItemRenderer(val missions: List<*>, val items: List<*>, val onItemClicked: Function1<*, *>) {
        /** The row's shape depends on whether it is the first and/or the last one. */
        @Composable
        fun Content(index: Int) {
            val item = items[index] as MissionItem
            Card(shape = resolvePadding(PaddingSpec(index == 0, index == missions.size - 1))) {
                MissionSelectionScreen.MissionLabel(item.title) {
                    @Suppress("UNCHECKED_CAST")
                    (onItemClicked as (MissionItem) -> Unit)(item)
                }
            }
        }
    }
}
