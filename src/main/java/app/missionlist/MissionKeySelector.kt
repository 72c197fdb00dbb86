package app.missionlist

import app.mission.selection.MissionItem

/** The key of a mission row: kind 0 keys it by the mission id, which is unique in the list. */
class MissionKeySelector(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as MissionItem).id
}
