package com.fendefen.sdk.maps.model

import L7.p_2
import L7.u_2

/**
 * The JSON key _id fills id, which cannot be null.
 */
@u_2(generateAdapter = true)
data class VectorTilesLayerDescription(
    @p_2(name = "_id") val id: String
) : MapLayerDescription()
