package app.util

import kotlin.coroutines.cancellation.CancellationException

/** Runs [block], running it again up to [count] more times while it throws; the last failure propagates. */
suspend fun <T> retry(count: Int, block: suspend () -> T): T {
    repeat(count) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }
    return block()
}
