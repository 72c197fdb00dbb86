package app.picker

/**
 * Picker row contract: a display title and whether the row is selected.
 */
sealed class ListItem {
    abstract val key: String

    val title: String get() = key

    abstract fun isSelected(): Boolean
}
