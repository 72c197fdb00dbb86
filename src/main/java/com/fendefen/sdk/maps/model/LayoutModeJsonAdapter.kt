/*
 * Moshi finds this adapter by name for LayoutMode; StringValueJsonAdapter converts it using its
 * constructor and value.
 */
package com.fendefen.sdk.maps.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class LayoutModeJsonAdapter(moshi: Moshi) :
    StringValueJsonAdapter<LayoutMode>("LayoutMode", ::LayoutMode, LayoutMode::value)
