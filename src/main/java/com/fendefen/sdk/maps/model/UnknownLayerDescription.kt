package com.fendefen.sdk.maps.model

import L7.p_2
import L7.u_2

/**
 * Only the JSON key _id maps to id, which cannot be null.
 */
@u_2(generateAdapter = true)
data class UnknownLayerDescription(
    @p_2(name = "_id") val id: String
) : MapLayerDescription()
