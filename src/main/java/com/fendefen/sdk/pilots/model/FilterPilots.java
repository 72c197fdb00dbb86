/*
 * Moshi model wrapping a single FilterEqual condition, which Moshi reads and writes under the JSON
 * key user.
 */
package com.fendefen.sdk.pilots.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import com.fendefen.sdk.filter.FilterEqual;

@JsonClass(generateAdapter = true)
public final class FilterPilots {
    public final FilterEqual user;

    public FilterPilots(@Json(name = "user") FilterEqual filterEqual) {
        this.user = filterEqual;
    }
}
