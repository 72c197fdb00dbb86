package app.missions

import app.missions.search.MissionSearchApi
import com.fendefen.sdk.filter.FilterEqual
import com.fendefen.sdk.missions.model.FilterMissions
import com.fendefen.sdk.missions.model.Mission
import com.fendefen.sdk.missions.model.SearchMissionsRequest

class MissionRepository(private val api: MissionSearchApi) {
    /** The missions of the project, as one page of the search. */
    suspend fun getMissions(projectId: String): List<Mission> =
        api.searchMissions(SearchMissionsRequest(FilterMissions(FilterEqual(projectId)), 1000, 0)).results

    /** The mission the map opens a project on: its latest survey, null when it has no mission. */
    suspend fun getMission(projectId: String): Mission? = getMissions(projectId).maxByOrNull { it.surveyDate }
}
