/*
 * Declares one call that sends a SearchMissionsRequest body and delivers a PaginatedResponse of
 * Mission through its continuation parameter.
 */
package app.missions.search;

import B9.o_2;

import T7.d_2;

import com.fendefen.sdk.common.PaginatedResponse;
import com.fendefen.sdk.missions.model.Mission;
import com.fendefen.sdk.missions.model.SearchMissionsRequest;

public interface MissionSearchApi {
    @o_2("uisrv/search-missions")
    Object searchMissions(@B9.a_2 SearchMissionsRequest body, d_2<? super PaginatedResponse<Mission>> continuation);
}
