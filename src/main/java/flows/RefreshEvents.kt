package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A refresh trigger for a combine: it holds one pending Unit from the start, so the combine emits
 * as soon as its other flow does, and each tryEmit triggers it again.
 */
fun refreshEvents(): MutableSharedFlow<Unit> =
    MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(Unit) }
