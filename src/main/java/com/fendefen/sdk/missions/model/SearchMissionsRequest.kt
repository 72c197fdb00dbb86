/*
 * Carries filter, limit, page and optional fields for a mission search, serialized to JSON.
 */
package com.fendefen.sdk.missions.model

import com.fendefen.sdk.common.Fields
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchMissionsRequest(val filter: FilterMissions, val limit: Int, val page: Int, val fields: Fields? = null)
