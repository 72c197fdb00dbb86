/*
 * Forwards a value only if it atomically clears the owner's pending flag, so one set reaches one
 * wrapper.
 */
package app.ui

import androidx.lifecycle.Observer

class ObserverWrapper<T>(
    val owner: SingleLiveEvent<T>,
    val observer: Observer<in T>
) : Observer<T> {
    override fun onChanged(value: T) {
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
