package app.constraints

import B2.Logger2
import G2.ConstraintListener
import G2.ConstraintState
import I2.ConstraintTracker
import I2.TAG
import K2.WorkSpec
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Suppress("LeakingThis")
abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) {

    /**
     * Identifier reported when the constraint is not met.
     */
    public abstract val id: Int

    /**
     * @param workSpec A [WorkSpec] to validate.
     * @return `true` iff the [WorkSpec] has the relevant constraint associated to it.
     */
    public abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * @param value The current tracked state.
     * @return `true` iff the passed-in state keeps the constraint from being met.
     */
    public abstract fun isSatisfiedBy(value: T): Boolean

    /**
     * @return A [Flow] that emits [ConstraintState] updates.
     */
    public fun track(): Flow<ConstraintState> {
        return callbackFlow {
            val listener = TrackerListener(this)
            // The add and the first-listener check share the tracker lock, so only the first
            // subscriber reads the initial state and starts tracking.
            synchronized(tracker.lock) {
                if (tracker.listeners.add(listener)) {
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.initialState()
                        Logger2.d().a(
                            TAG,
                            this@ConstraintController.tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                        )
                        this@ConstraintController.tracker.startTracking()
                    }
                    // A newly added listener gets the current state at once, so a collector does
                    // not wait for the next change.
                    listener.onConstraintChanged(tracker.currentState)
                }
            }

            // When collection ends, the listener is removed. Removing the last one stops tracking.
            awaitClose { TrackerRemovalTask(listener).run() }
        }
    }

    /**
     * Forwards tracker updates to the producer as [ConstraintState] values.
     */
    private inner class TrackerListener(
        private val producer: ProducerScope<ConstraintState>,
    ) : ConstraintListener<T> {
        override fun onConstraintChanged(newValue: T) {
            // isSatisfiedBy returning true means the constraint is not met, and that is reported
            // with this controller's id.
            val result = if (isSatisfiedBy(newValue)) {
                ConstraintState.ConstraintsNotMet(id)
            } else {
                ConstraintState.Satisfied.INSTANCE
            }
            // The trySend result is ignored, so an update that cannot be sent is dropped.
            producer.channel.trySend(result)
        }
    }

    private inner class TrackerRemovalTask(private val listener: TrackerListener) {
        public fun run() {
            synchronized(tracker.lock) {
                // Tracking stops only when this listener was registered and was the last one left.
                if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
        }
    }
}
