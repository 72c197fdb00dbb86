/*
 * Moshi finds this adapter by name for CarrierType; StringValueJsonAdapter converts it using its
 * constructor and value.
 */
package com.fendefen.sdk.tasks.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class CarrierTypeJsonAdapter(moshi: Moshi) :
    StringValueJsonAdapter<CarrierType>("CarrierType", ::CarrierType, CarrierType::value)
