/*
 * Wraps a Mission, exposing its id and a formatted title.
 */
package app.mission.selection

import app.mission.formatTitle
import com.fendefen.sdk.missions.model.Mission

data class MissionItem(val mission: Mission) {
	val id = mission.id
	val title = formatTitle(mission)
}
