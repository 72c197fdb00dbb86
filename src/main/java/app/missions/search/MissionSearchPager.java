/*
 * Loads one page of missions by sending the filter with the page's limit and offset through the
 * API held by service. Filter and service are fixed at construction, so every page uses the same
 * filter.
 */
package app.missions.search;

import app.location.ScopeMap;

import com.fendefen.sdk.missions.model.FilterMissions;
import com.fendefen.sdk.missions.model.SearchMissionsRequest;

import paging.PageLoader;

import T7.d_2;

public final class MissionSearchPager<T> implements PageLoader {

    public final FilterMissions filter;

    public final ScopeMap service;

    public MissionSearchPager(FilterMissions filter, ScopeMap service) {
        this.filter = filter;
        this.service = service;
    }

    @Override
    public final Object loadPage(int offset, int limit, d_2 continuation) {
        // A ClassCastException is thrown here if service.api is not a MissionSearchApi. The
        // request takes limit before offset, the reverse of loadPage's parameter order.
        return ((MissionSearchApi) service.api).searchMissions(
                new SearchMissionsRequest(filter, limit, offset, null),
                continuation);
    }
}
