/*
 * Builds a fixed list of seven constraint controllers over the given trackers and reports whether
 * a work spec can run now. Each controller that applies to the spec reads its tracker's current
 * system state. The spec passes only when none of them reports it constrained, and the blocking
 * controllers are logged by class name. listen reads the same controller list.
 */
package constraints

import app.constraints.BatteryChargingController
import app.constraints.BatteryNotLowController
import app.constraints.ConstraintController
import app.constraints.NetworkConnectedController
import app.constraints.NetworkMeteredController
import app.constraints.NetworkNotRoamingController
import app.constraints.NetworkUnmeteredController
import app.constraints.StorageNotLowController
import logging.Logger2
import model.WorkSpec
import tracking.ConstraintTrackers

class ConstraintsChecker(trackers: ConstraintTrackers) {

    val trackers: List<ConstraintController<*>>

    init {
        val networkTracker = trackers.networkStateTracker
        // The four network controllers share one network state tracker. List order also sets the
        // order of the logged names.
        this.trackers = listOf(
            BatteryNotLowController(trackers.batteryNotLowTracker),
            BatteryChargingController(trackers.batteryChargingTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            NetworkConnectedController(networkTracker),
            NetworkUnmeteredController(networkTracker),
            NetworkNotRoamingController(networkTracker),
            NetworkMeteredController(networkTracker))
    }

    fun allConstraintsMet(workSpec: WorkSpec): Boolean {
        // Controllers that apply to this spec and report it as constrained by the current system state.
        val unmet = mutableListOf<ConstraintController<*>>()
        // Controllers whose constraint does not apply are skipped without reading state, so a spec
        // with no constraints returns true.
        trackers.forEach { controller ->
            @Suppress("UNCHECKED_CAST")
            val typed = controller as ConstraintController<Any?>
            if (typed.hasConstraint(workSpec)) {
                val state = typed.tracker.readSystemState()
                val constrained = typed.isConstrained(state)
                if (constrained) unmet.add(controller)
            }
        }
        // Logging happens only when at least one controller blocks the spec.
        if (unmet.isNotEmpty()) {
            Logger2.get().debug(
                TAG, "Work ${workSpec.id} constrained by " +
                        unmet.joinToString(transform = { it.javaClass.simpleName }))
        }
        return unmet.isEmpty()
    }
}
