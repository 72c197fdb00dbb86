/*
 * Hands out CancellableContinuationImpl objects, installs their cancel handlers and lazily creates
 * the DerivedStates observer vector. For a DispatchedContinuation, getCancellableContinuation
 * first claims the delegate's reusable slot by writing REUSABLE_CLAIMED. It then reuses a
 * continuation it found in that slot after resetting it, unless that one completed with an
 * idempotent resume, and otherwise builds a new one.
 */
package app.location

import async.CancelHandler
import async.CancellableContinuation
import async.CancellableContinuationImpl
import async.CompletedContinuation
import async.ContinuationStates
import dispatch.DispatchedContinuation
import dispatch.DispatchedSymbols
import runtime.DerivedStateObserver
import runtime.DerivedStates
import vectors.MutableVector
import kotlin.coroutines.Continuation

// Moved out of IoUtils.kt: copies of kotlinx.coroutines' internal getOrCreateCancellableContinuation
// and invokeOnCancellation check and of compose runtime's internal derivedStateObservers.

@Suppress("UNCHECKED_CAST")
val createCache: MutableVector<DerivedStateObserver>
    get() = DerivedStates.observers.get() as MutableVector<DerivedStateObserver>? ?: MutableVector(arrayOf<DerivedStateObserver>()).apply {
        // Storing the new vector makes later reads return this same instance instead of a fresh
        // empty one each time.
        DerivedStates.observers.set(this)
    }

fun <T> getCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    if (delegate !is DispatchedContinuation<*>) {
        return CancellableContinuationImpl(1, delegate)
    }

    var cancellable: CancellableContinuationImpl<T>? = null

    // Claims the continuation that the dispatched continuation holds for reuse, if any.
    claim@ while (true) {
        val updater = DispatchedContinuation.reusableContinuationUpdater
        val state: Any? = updater.get(delegate)
        val reusableClaimed = DispatchedSymbols.REUSABLE_CLAIMED
        // An empty slot is marked claimed with a plain set, so nothing is reused and a new
        // continuation is built below.
        if (state == null) {
            updater.set(delegate, reusableClaimed)
            break
        }
        if (state is CancellableContinuationImpl<*>) {
            // The compare-and-set is retried while the slot still holds this continuation; once
            // another thread replaces it, the outer loop reads the slot again.
            do {
                if (updater.compareAndSet(delegate, state, reusableClaimed)) {
                    @Suppress("UNCHECKED_CAST")
                    cancellable = state as CancellableContinuationImpl<T>
                    break@claim
                }
            } while (updater.get(delegate) === state)
            continue
        }
        // A slot already claimed or holding a Throwable makes the loop read it again until it
        // changes; any other value throws.
        if (state !== reusableClaimed && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }

    if (cancellable != null) {
        val stateUpdater = CancellableContinuationImpl.stateUpdater
        val cancelledContinuation = stateUpdater.get(cancellable)
        var reused: CancellableContinuationImpl<T>? = null
        // A held continuation that was resumed idempotently is detached and not reused.
        if (cancelledContinuation is CompletedContinuation && cancelledContinuation.idempotentResume != null) {
            cancellable.detachChild()
        } else {
            // Resetting the decision and the state to ACTIVE lets the held continuation be resumed
            // once more.
            CancellableContinuationImpl.decisionUpdater.set(cancellable, 536870911)
            stateUpdater.set(cancellable, ContinuationStates.ACTIVE)
            reused = cancellable
        }
        if (reused != null) {
            return reused
        }
    }
    return CancellableContinuationImpl(2, delegate)
}

fun CancellableContinuation<*>.installCancelHandler(f: CancelHandler) {
    if (this !is CancellableContinuationImpl<*>) throw UnsupportedOperationException(
        "third-party implementation of CancellableContinuation is not supported")
    invokeOnCancellation(f)
}
