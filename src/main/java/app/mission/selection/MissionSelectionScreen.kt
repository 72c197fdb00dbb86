/*
 * Draws the mission picker's Compose content. MissionsContent switches on the selection state to
 * show a spinner, an error text or MissionList, whose rows are added through FeatureClickHandler
 * with the selection callback. MissionLabel draws one clickable, line-limited row, and
 * createMission builds the three fixed sample items.
 */
package app.mission.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import com.fendefen.infield.R
import app.theme.ScreenBackground
import app.map.FeatureClickHandler
import java.util.Date
import com.fendefen.sdk.missions.model.Mission

object MissionSelectionScreen {

	// Hard coded missions
	val missions = listOf(
		createMission("mission1", "Mission1"),
		createMission("mission2", "Mission2"),
		createMission("mission3", "Mission3")
	)

	/**
	 * Builds a mission with the given id and name, the current time as its date, and null for the
	 * remaining three fields.
	 */
	fun createMission(id: String, missionName: String): MissionItem {
		return MissionItem(
			mission = Mission(id, missionName, Date(), null, null, null)
		)
	}

	@Composable
	fun MissionsContent(
		state: MissionSelectionState,
		onMissionSelected: (MissionItem) -> Unit,
	) {
		Surface {
			when (state) {
				is MissionSelectionState.Content -> MissionList(state.missions, onMissionSelected)
				// Loading centres an indeterminate spinner across the full width.
				MissionSelectionState.Loading -> Box(
					modifier = Modifier.fillMaxWidth(),
					contentAlignment = Alignment.Center,
				) {
					CircularProgressIndicator()
				}
				is MissionSelectionState.Error -> Text(
					text = state.message.resolve(LocalContext.current),
					modifier = Modifier.padding(dimensionResource(R.dimen.screen_horizontal_padding)),
				)
			}
		}
	}

	@Composable
	fun MissionList(
		missions: List<MissionItem>,
		onMissionSelected: (MissionItem) -> Unit,
	) {
		// One dimension serves as the list's content padding on every side and also pads the error
		// text.
		val padding = dimensionResource(R.dimen.screen_horizontal_padding)
		// The background covers the whole list, so the padded area also shows ScreenBackground.
		LazyColumn(
			modifier = Modifier.background(ScreenBackground, RectangleShape),
			contentPadding = PaddingValues(padding),
		) {
			// Rows keyed by mission id, shaped by their place in the list (app.missionlist.MissionList).
			FeatureClickHandler(missions, 1, onMissionSelected).invoke(this)
		}
	}

	@Composable
	fun MissionLabel(
		label: String,
		onMissionSelected: () -> Unit,
	) {
		// Clickable is applied before the horizontal padding, so taps on the padded edges also
		// select the row.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.defaultMinSize(minHeight = dimensionResource(R.dimen.row_min_height))
				.clickable { onMissionSelected() }
				.padding(horizontal = dimensionResource(R.dimen.row_horizontal_padding)),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// Titles are limited to the resource's line count and end with an ellipsis when
			// longer.
			Text(
				text = label,
				overflow = TextOverflow.Ellipsis,
				maxLines = LocalContext.current.resources.getInteger(R.integer.mission_title_max_lines),
			)
		}
	}

}
