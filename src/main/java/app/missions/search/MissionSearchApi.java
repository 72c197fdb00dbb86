package app.missions.search;

import kotlin.coroutines.Continuation;

import com.fendefen.sdk.common.PaginatedResponse;
import com.fendefen.sdk.missions.model.Mission;
import com.fendefen.sdk.missions.model.SearchMissionsRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends the request body to the search endpoint named on the method and yields one page of
 * missions.
 */
public interface MissionSearchApi {
    /**
     * The path is relative, so it resolves against whatever base the caller's client uses.
     */
    @POST("uisrv/search-missions")
    Object searchMissions(@Body SearchMissionsRequest body, Continuation<? super PaginatedResponse<Mission>> continuation);
}
