package app.arch.events

import androidx.lifecycle.Observer

/**
 * Passes a value on to the wrapped observer only while an update is pending.
 */
class PendingObserver<T>(private val owner: SingleLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {
    override fun onChanged(t: T) {
        // Only the first delivery after a set consumes the flag. Re-deliveries and other observers
        // see false and skip.
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
