package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * The cause is never passed on; the block only receives the stored receiver, and its failures go
 * to context.
 */
internal class ResumeCallback(
    private val block: (Any?) -> Unit,
    private val receiver: Any?,
    private val context: CoroutineContext,
) : (Throwable) -> Unit {

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(cause: Throwable) {
        // Hands the element to the block; a failure of the block is reported to the context
        C5.b_2.f(block, receiver, null)?.let { handleCoroutineException(context, it) }
    }
}
