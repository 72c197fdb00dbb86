package app.arch.events

import android.util.Log
import androidx.lifecycle.E_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : E_2<T>() {
    /**
     * Set before each value goes out through i, and cleared by whichever wrapped observer receives
     * it first.
     */
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (c > 0) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Wrap the observer so it only sees pending updates
        super.observe(owner, PendingObserver(this, observer))
    }

    /**
     * The flag must be raised before super.i, so that observers notified during that call see it
     * as true.
     */
    public override fun i(t: T?) {
        pending.set(true)
        super.i(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
