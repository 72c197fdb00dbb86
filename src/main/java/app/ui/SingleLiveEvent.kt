/*
 * Delivers each value passed to i once. i raises pending before the base dispatch, and every
 * observer is wrapped in ObserverWrapper, which consumes the flag.
 */
package app.ui

import android.util.Log
import androidx.lifecycle.E_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : E_2<T>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // When c is above zero this only logs a warning; the new observer is still registered.
        if (c > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(
            owner,
            ObserverWrapper(
                owner = this,
                observer = observer
            )
        )
    }

    override fun i(value: T) {
        pending.set(true)
        super.i(value)
    }
}
