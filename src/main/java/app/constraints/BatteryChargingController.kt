/*
 * Checks work specs that require charging against the tracker's Boolean reading, reporting
 * failures with the platform's charging stop reason.
 */
package app.constraints

import android.app.job.JobParameters
import I2.BatteryChargingTracker
import K2.WorkSpec

/**
 * A simple [ConstraintController] which tracks if a device is charging.
 */
class BatteryChargingController(tracker: BatteryChargingTracker) :
    ConstraintController<Boolean>(tracker) {
    override val id: Int = JobParameters.STOP_REASON_CONSTRAINT_CHARGING

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging
    }

    /**
     * A false reading returns true, which the base class reports as not met.
     */
    override fun isSatisfiedBy(value: Boolean): Boolean {
        return !value
    }
}
