/*
 * Retrofit endpoint that POSTs a SearchMissionsRequest body to uisrv/search-missions and returns
 * one page of missions as a PaginatedResponse.
 */
package app.missions.search

import com.fendefen.sdk.common.PaginatedResponse
import com.fendefen.sdk.missions.model.Mission
import com.fendefen.sdk.missions.model.SearchMissionsRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface MissionSearchApi {
    @POST("uisrv/search-missions")
    suspend fun searchMissions(@Body body: SearchMissionsRequest): PaginatedResponse<Mission>
}
