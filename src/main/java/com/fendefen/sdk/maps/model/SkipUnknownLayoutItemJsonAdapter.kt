package com.fendefen.sdk.maps.model

import L7.o_2

/**
 * Null entries are dropped and order is kept: [a, null, b] gives [a, b].
 */
private class SkipUnknownLayoutItemJsonAdapter {
    @o_2
    fun fromJson(layoutItemsNullable: List<LayoutItem?>): List<LayoutItem> = layoutItemsNullable.filterNotNull()
}
