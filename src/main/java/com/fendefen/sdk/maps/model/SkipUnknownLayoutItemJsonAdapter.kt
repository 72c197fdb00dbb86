/*
 * Moshi converter that reads a list of nullable LayoutItem and drops every null element.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.FromJson

private class SkipUnknownLayoutItemJsonAdapter {
    @FromJson
    fun fromJson(layoutItemsNullable: List<LayoutItem?>): List<LayoutItem> = layoutItemsNullable.filterNotNull()
}
