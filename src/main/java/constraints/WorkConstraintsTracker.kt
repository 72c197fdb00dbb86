/*
 * Watches a work spec's constraints over time. listen launches a coroutine under its own Job and
 * turns each applicable controller into a channel flow. It combines those flows and reports each
 * distinct combined state to the callback. Cancelling the returned Job stops the watching.
 */
package constraints

import app.constraints.ConstraintController
import app.constraints.TrackConstraintLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger2
import model.WorkSpec

/**
 * Shared log tag, also used by ConstraintsChecker.
 */
val TAG = Logger2.tagWithPrefix("WorkConstraintsTracker")

fun listen(
    checker: ConstraintsChecker,
    w: WorkSpec,
    dispatcher: CoroutineDispatcher,
    callback: ConstraintsCallback
): Job {
    // Each call gets its own Job, so one spec's watcher can be cancelled alone.
    val job = Job()
    CoroutineScope(dispatcher + job).launch {
        val controllers: MutableList<ConstraintController<*>> = mutableListOf()
        checker.trackers.forEach { cc ->
            if (cc.hasConstraint(w)) {
                controllers.add(cc)
            }
        }
        val flow = CombinedConstraintFlow(
            controllers.map {
                channelFlow<ConstraintState> {
                    TrackConstraintLambda(it).invoke(this)
                }
            }.toList().toTypedArray()
        ).distinctUntilChanged()
        flow.collect {
            callback.onConstraintsStateChanged(w, it)
        }
    }
    return job
}
