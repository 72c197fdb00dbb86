package app.missions

import app.missions.search.MissionSearchApi
import app.network.runRequest
import com.fendefen.sdk.filter.FilterEqual
import com.fendefen.sdk.missions.model.FilterMissions
import com.fendefen.sdk.missions.model.Mission
import com.fendefen.sdk.missions.model.SearchMissionsRequest

class MissionRepository(private val api: MissionSearchApi) {
    /** The missions of the project, every page of the search. */
    suspend fun getMissions(projectId: String): List<Mission> =
        runRequest { page, limit -> api.searchMissions(SearchMissionsRequest(FilterMissions(FilterEqual(projectId)), limit, page)) }

    /** The mission the map opens a project on: its latest survey, null when it has no mission. */
    suspend fun getMission(projectId: String): Mission? = getMissions(projectId).maxByOrNull { it.surveyDate }
}
