package com.fendefen.sdk.pilots.model;

import L7.p_2;
import L7.u_2;

import com.fendefen.sdk.filter.FilterEqual;

@u_2(generateAdapter = true)
public final class FilterPilots {
    public final FilterEqual user;

    /**
     * The filter is stored as given; null is not rejected.
     */
    public FilterPilots(@p_2(name = "user") FilterEqual filterEqual) {
        this.user = filterEqual;
    }
}
