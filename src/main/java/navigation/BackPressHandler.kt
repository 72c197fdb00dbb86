package navigation

/**
 * A screen that may handle the back press itself; true means it was consumed.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
