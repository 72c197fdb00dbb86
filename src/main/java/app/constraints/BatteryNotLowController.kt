/*
 * Checks work specs that require a battery that is not low against a Boolean tracker reading.
 */
package app.constraints

import I2.ConstraintTracker
import K2.WorkSpec
import android.app.job.JobParameters

/**
 * ConstraintController for the battery-not-low constraint.
 */
class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override val id: Int = JobParameters.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW

    public override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }

    /**
     * False returns true, which the base class reports as not met under this id.
     */
    public override fun isSatisfiedBy(value: Boolean): Boolean {
        return !value
    }
}
