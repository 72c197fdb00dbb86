package app.ui

/** Which ends of a list an item sits at; resolvePadding rounds the corners there. */
data class PaddingSpec(val isTop: Boolean, val isBottom: Boolean)
