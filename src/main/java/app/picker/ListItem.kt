package app.picker

/**
 * Picker row contract: a display title and whether the row is selected.
 */
/** The vector property rows under the name the map's lambdas use. */
typealias PropertyState = ListItem

sealed class ListItem {
    abstract val key: String

    val title: String get() = key

    abstract fun isSelected(): Boolean
}
